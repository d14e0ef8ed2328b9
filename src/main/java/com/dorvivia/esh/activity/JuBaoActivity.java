/*
 * Hosts the report-a-post screen. initPresenters wires a JuBaoView and a JuBaoPresenter around a
 * new JuBaoModel, and onCreate shows the view's root under a fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.JuBaoModel;
import com.dorvivia.esh.mvp.presenter.JuBaoPresenter;
import com.dorvivia.esh.mvp.view.JuBaoView;

/**
 * 举报朋友圈，"ID" 为动态编号
 */
public class JuBaoActivity extends BaseActivity {

    private JuBaoPresenter mPresenter;
    private JuBaoView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that must have run during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("举报", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new JuBaoView(this);
        mPresenter = new JuBaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new JuBaoModel());
    }
}
