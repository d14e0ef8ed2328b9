/*
 * Shows the 商会资料 screen. initPresenters wires a view, presenter and fresh model together, and
 * onCreate uses that view as the layout under a fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ShZiNiaoModel;
import com.dorvivia.esh.mvp.presenter.ShZiNiaoPresenter;
import com.dorvivia.esh.mvp.view.ShZiNiaoView;

/**
 * 商会资料
 */
public class ShZiNiaoActivity extends BaseActivity {

    private ShZiNiaoPresenter mPresenter;
    private ShZiNiaoView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, which has to have run before this point or mView is
        // null.
        setContentView(mView.obtainRootView());
        setTitle("商会资料", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ShZiNiaoView(this);
        mPresenter = new ShZiNiaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ShZiNiaoModel());
    }

   
}
