/*
 * Post detail screen. PyqDetailView and PyqDetailPresenter are linked to each other, the presenter
 * gets a new PyqDetailModel, and onCreate shows the view under its title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.PyqDetailModel;
import com.dorvivia.esh.mvp.presenter.PyqDetailPresenter;
import com.dorvivia.esh.mvp.view.PyqDetailView;

public class PyqDetailActivity extends BaseActivity {
    private PyqDetailView mView;
    private PyqDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // The right-hand text is empty, so no action sits there.
        setTitle("动态详情", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new PyqDetailView(this);
        mPresenter = new PyqDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new PyqDetailModel());
    }
}
