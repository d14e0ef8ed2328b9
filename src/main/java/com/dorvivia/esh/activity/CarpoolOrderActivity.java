/*
 * Hosts the "my carpools" screen. initPresenters wires a CarpoolOrderView and a
 * CarpoolOrdePresenter around a new CarpoolOrderModel, and onCreate shows the view's root.
 * Permission results are forwarded to the view.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.CarpoolOrderModel;
import com.dorvivia.esh.mvp.presenter.CarpoolOrdePresenter;
import com.dorvivia.esh.mvp.view.CarpoolOrderView;

/**
 * 我的拼车
 */
public class CarpoolOrderActivity extends BaseActivity {

    private CarpoolOrdePresenter mPresenter;
    private CarpoolOrderView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("我的拼车", "", true);
    }

    @Override
    protected void initPresenters() {
        // CarpoolOrderView is given this activity in both constructor arguments.
        mView = new CarpoolOrderView(this, this);
        mPresenter = new CarpoolOrdePresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CarpoolOrderModel());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, and then the view gets the same requestCode,
        // permissions and grantResults unchanged.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
