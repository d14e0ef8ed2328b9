/*
 * Shows the 恩施商会 screen under a fixed title. initPresenters links view, presenter and model, and
 * onCreate takes its layout from the view built there.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ShangHuiModel;
import com.dorvivia.esh.mvp.presenter.ShangHuiPresenter;
import com.dorvivia.esh.mvp.view.ShangHuiView;

/**
 * 恩施商会
 */
public class ShangHuiActivity extends BaseActivity {

    private ShangHuiPresenter mPresenter;
    private ShangHuiView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on initPresenters having already assigned mView.
        setContentView(mView.obtainRootView());
        setTitle("恩施商会", "", true);
    }

    @Override
    protected void initPresenters() {
        // This activity is passed as both constructor arguments of the view.
        mView = new ShangHuiView(this, this);
        mPresenter = new ShangHuiPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ShangHuiModel());
    }

}
