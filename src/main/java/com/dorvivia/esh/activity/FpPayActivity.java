/*
 * Hosts the relief payment screen. initPresenters wires an FpPayView and an FpPayPresenter around
 * a new FpPayModel. Results from screens started here are handed to the view, which reads the
 * chosen address from them.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FpPayModel;
import com.dorvivia.esh.mvp.presenter.FpPayPresenter;
import com.dorvivia.esh.mvp.view.FpPayView;

/**
 * 扶贫支付：礼包数量和收货地址，或无私扶贫的金额和备注；下单后走支付宝
 */
public class FpPayActivity extends BaseActivity {

    private FpPayPresenter mPresenter;
    private FpPayView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // The title is fixed, whichever of the two payment forms the view shows.
        setTitle("确认支付", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new FpPayView(this);
        mPresenter = new FpPayPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FpPayModel());
    }

    /**
     * 选择收货地址（请求码 1）的结果交给 FpPayView
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, not only code 1, so the view must ignore codes it did
        // not start.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
