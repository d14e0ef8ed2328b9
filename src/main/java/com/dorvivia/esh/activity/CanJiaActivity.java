/*
 * Hosts the choose-support-method screen. initPresenters wires a CanJiaView and a CanJiaPresenter
 * around a new CanJiaModel, and onCreate shows the view's root with a fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.CanJiaModel;
import com.dorvivia.esh.mvp.presenter.CanJiaPresenter;
import com.dorvivia.esh.mvp.view.CanJiaView;

/**
 * 我要参加：选择支持方式（无私扶贫或礼包档位）
 */
public class CanJiaActivity extends BaseActivity {

    private CanJiaPresenter mPresenter;
    private CanJiaView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on initPresenters having set mView during super.onCreate, because no other
        // code here assigns it.
        setContentView(mView.obtainRootView());
        setTitle("选择支持方式", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new CanJiaView(this);
        mPresenter = new CanJiaPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CanJiaModel());
    }
}
