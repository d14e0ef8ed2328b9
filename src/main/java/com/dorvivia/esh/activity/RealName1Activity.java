/*
 * Real-name screen built from RealName1View alone, with no presenter or model.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.RealName1View;

public class RealName1Activity extends BaseActivity {
    private RealName1View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("实名认证","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new RealName1View(this);
    }
}
