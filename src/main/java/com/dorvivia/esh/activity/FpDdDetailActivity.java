/*
 * Hosts the poverty-relief order detail screen. initPresenters wires an FpDdDetailView and an
 * FpDdDetailPresenter around a new FpDdDetailModel, and onCreate shows the view's root with a
 * fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FpDdDetailModel;
import com.dorvivia.esh.mvp.presenter.FpDdDetailPresenter;
import com.dorvivia.esh.mvp.view.FpDdDetailView;

/**
 * 扶贫订单详情
 */
public class FpDdDetailActivity extends BaseActivity {

    private FpDdDetailPresenter mPresenter;
    private FpDdDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, which must already have run during
        // super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("订单详情", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new FpDdDetailView(this);
        mPresenter = new FpDdDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FpDdDetailModel());
    }
}
