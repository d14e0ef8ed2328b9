/*
 * Screen for starting a carpool. initPresenters wires view, presenter and model, onCreate shows
 * the view's layout, and results from activities launched here are passed on to the view.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.StartCarModel;
import com.dorvivia.esh.mvp.presenter.StartCarPresenter;
import com.dorvivia.esh.mvp.view.StartCarView;

/**
 *发起拼车
 */
public class StartCarActivity extends BaseActivity {

    private StartCarPresenter mPresenter;
    private StartCarView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView comes from initPresenters, which has to have run first or this call fails on null.
        setContentView(mView.obtainRootView());
        setTitle("发起拼车","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new StartCarView(this);
        mPresenter = new StartCarPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new StartCarModel());
    }

    /**
     * The view receives every result after the base class has handled it, so the view decides what
     * each requestCode means and what to do on a cancelled result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }
}
