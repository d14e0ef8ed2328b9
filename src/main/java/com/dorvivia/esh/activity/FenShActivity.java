/*
 * Hosts a branch home page. The title starts from the "title" extra, and the view is given the
 * base title TextView so it can replace the text as data loads. The right-hand "切换" button hands
 * control to the view's rightClick.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FenShModel;
import com.dorvivia.esh.mvp.presenter.FenShPresenter;
import com.dorvivia.esh.mvp.view.FenShView;

/**
 * 分会主页，右上角切换分会
 */
public class FenShActivity extends BaseActivity {

    private FenShPresenter mPresenter;
    private FenShView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String title = getIntent().getStringExtra("title");
        // A null extra becomes an empty title, not the text "null".
        setTitle(title == null ? "" : title, "切换", true);
        // 标题随加载的分会名称变化
        mView.setTextView(mTitle);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new FenShView(this);
        mPresenter = new FenShPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FenShModel());
    }
}
