/*
 * Shows the 州各县市 list screen. initPresenters links a view, presenter and fresh model, and onCreate
 * uses that view as its layout under a fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ZhouxsModel;
import com.dorvivia.esh.mvp.presenter.ZhouxsPresenter;
import com.dorvivia.esh.mvp.view.ZhouxsView;

/**
 * 县市单位
 */
public class ZhouxsAxticity extends BaseActivity {

    private ZhouxsPresenter mPresenter;
    private ZhouxsView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, which has to run before this line.
        setContentView(mView.obtainRootView());
        setTitle("州各县市", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZhouxsView(this);
        mPresenter = new ZhouxsPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhouxsModel());
    }

   
}
