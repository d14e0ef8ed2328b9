/*
 * Second real-name screen. RealName2View and RealName2Presenter are wired with a new
 * RealName2Model, and every activity result is forwarded to the view.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.RealName2Model;
import com.dorvivia.esh.mvp.presenter.RealName2Presenter;
import com.dorvivia.esh.mvp.view.RealName2View;

public class RealName2Activity extends BaseActivity {
    private RealName2View mView;
    private RealName2Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("实名认证","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new RealName2View(this);
        mPresenter=new RealName2Presenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new RealName2Model());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class runs, whatever the request or result code, so the view
        // filters for itself.
        mView.onActivityResult(requestCode,resultCode,data);
    }
}
