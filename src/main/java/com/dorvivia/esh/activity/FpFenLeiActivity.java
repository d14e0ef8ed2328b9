/*
 * Hosts the project list for one relief category. The title comes from the "title" extra, and an
 * FpFenLeiView and an FpFenLeiPresenter are wired around a new FpFenLeiModel.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FpFenLeiModel;
import com.dorvivia.esh.mvp.presenter.FpFenLeiPresenter;
import com.dorvivia.esh.mvp.view.FpFenLeiView;

/**
 * 扶贫分类下的项目列表，标题为分类名（extra "title"）
 */
public class FpFenLeiActivity extends BaseActivity {

    private FpFenLeiPresenter mPresenter;
    private FpFenLeiView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String title = getIntent().getStringExtra("title");
        // A missing extra gives an empty title instead of "null".
        setTitle(title == null ? "" : title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new FpFenLeiView(this);
        mPresenter = new FpFenLeiPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FpFenLeiModel());
    }
}
