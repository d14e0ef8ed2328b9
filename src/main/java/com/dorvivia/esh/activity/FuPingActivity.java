/*
 * Hosts the relief home page. initPresenters wires a FuPingView and a FuPingPresenter around a new
 * FuPingModel. onDestroy gives the view a chance to stop its own work before the activity goes.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FuPingModel;
import com.dorvivia.esh.mvp.presenter.FuPingPresenter;
import com.dorvivia.esh.mvp.view.FuPingView;

/**
 * 扶贫首页：轮播、分类、推荐项目
 */
public class FuPingActivity extends BaseActivity {

    private FuPingPresenter mPresenter;
    private FuPingView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("扶贫", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new FuPingView(this);
        mPresenter = new FuPingPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FuPingModel());
    }

    /**
     * 停止轮播的自动翻页线程
     */
    @Override
    protected void onDestroy() {
        // The view's cleanup runs before super.onDestroy, so the carousel thread stops while the
        // activity still exists.
        mView.onDestroy();
        super.onDestroy();
    }
}
