/*
 * Shows a notice or report detail screen whose title comes from the launching intent, with a
 * fallback chosen by type. initPresenters builds the view, presenter and model and links them;
 * onCreate then uses that view for the layout.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ShNoticeDetailModel;
import com.dorvivia.esh.mvp.presenter.ShNoticeDetailPresenter;
import com.dorvivia.esh.mvp.view.ShNoticeDetailView;

/**
 * 通知详情
 */
public class ShNoticeDetailActivity extends BaseActivity{


    private ShNoticeDetailPresenter mPresenter;
    private ShNoticeDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that hook has to have run before this line,
        // or this call fails on null.
        setContentView(mView.obtainRootView());
        String title=getIntent().getStringExtra("title");
        int type=getIntent().getIntExtra("type",0);

        // A missing or empty "title" extra falls back on "type": 1 gives 通知详情, 2 gives 汇报详情, and
        // anything else gives 详情, including the default 0 when no type is sent.
        if (TextUtils.isEmpty(title)){
            if (type==1){
                title="通知详情";
            }else if (type==2){
                title="汇报详情";
            }else {
                title="详情";
            }
        }

        setTitle(title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ShNoticeDetailView(this);
        mPresenter = new ShNoticeDetailPresenter();
        // The presenter gets its context and view before setViewAndModel ties the view and a fresh
        // model to it.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ShNoticeDetailModel());
    }

   
}
