/*
 * Shows the participant-count screen from PeopleView alone; no presenter or model is created here.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.PeopleView;

public class PeopleActivity extends BaseActivity {
    private PeopleView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("查看参与人数","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new PeopleView(this);
    }
}
