/*
 * Shows the 招商引资 screen. initPresenters links a view, presenter and fresh model, onCreate uses the
 * view as its layout under a fixed title, and onDestroy lets the view release its resources before
 * the activity is torn down.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ZhaoShangModel;
import com.dorvivia.esh.mvp.presenter.ZhaoShangPresenter;
import com.dorvivia.esh.mvp.view.ZhaoShangView;

/**
 * 招商引资
 */
public class ZhaoShangActivity extends BaseActivity {

    private ZhaoShangPresenter mPresenter;
    private ZhaoShangView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that has to have run before this call.
        setContentView(mView.obtainRootView());

        setTitle("招商引资", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZhaoShangView(this);
        mPresenter = new ZhaoShangPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhaoShangModel());
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the view cleans up while the activity is still alive.
        mView.onDestroy();
        super.onDestroy();
    }

}
