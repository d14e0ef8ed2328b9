/*
 * Shows the 招商流程 screen from a view alone, with a fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.ZhaoShangLcView;

/**
 * 招商流程
 */
public class ZhaoShangLcActivity extends BaseActivity {


    private ZhaoShangLcView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("招商流程","",true);
    }

    @Override
    protected void initPresenters() {
        // Only a view is built here; no presenter or model is attached, and onCreate needs this to
        // have run.
        mView = new ZhaoShangLcView(this);

    }

}
