/*
 * Shows system notices. NoticeView receives its presenter through setmPresenter, and
 * NoticePresenter gets the view and a new NoticeModel before onCreate uses the view's root as
 * content.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.NoticeModel;
import com.dorvivia.esh.mvp.presenter.NoticePresenter;
import com.dorvivia.esh.mvp.view.NoticeView;

public class NoticeActivity extends BaseActivity {
    private NoticeView mView;
    private NoticePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // Sets the title with an empty right-hand text; no right-hand action is set here.
        setTitle("系统通知","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new NoticeView(this);
        mPresenter=new NoticePresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new NoticeModel());
    }
}
