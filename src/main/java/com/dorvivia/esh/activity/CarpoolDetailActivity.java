/*
 * Hosts the carpool detail screen. initPresenters wires a CarpoolDetailView and a
 * CarpoolDetailPresenter around a new CarpoolDetailModel, and onCreate shows the view's root.
 * Runtime permission results are passed on to the view, so the view can react to them.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.CarpoolDetailModel;
import com.dorvivia.esh.mvp.presenter.CarpoolDetailPresenter;
import com.dorvivia.esh.mvp.view.CarpoolDetailView;

/**
 * 拼车详情："type" 1 我发布的，2 顺路拼车列表打开（"CustID" 为车主）
 */
public class CarpoolDetailActivity extends BaseActivity {

    private CarpoolDetailPresenter mPresenter;
    private CarpoolDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that must have run inside super.onCreate before
        // this line.
        setContentView(mView.obtainRootView());
        setTitle("拼车详情", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new CarpoolDetailView(this);
        mPresenter = new CarpoolDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CarpoolDetailModel());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is handed to the view unchanged after the base class has seen
        // it, so the view decides what each requestCode means.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
