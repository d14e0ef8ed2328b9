package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.MyFuPingView;

public class MyFuPingActivity extends BaseActivity {

    private MyFuPingView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("我的扶贫", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new MyFuPingView(this, this);
    }
}
