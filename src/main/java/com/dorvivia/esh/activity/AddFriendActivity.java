/*
 * Hosts the add-friend screen. initPresenters builds an AddFriendView and an AddFriendPresenter
 * and links them both ways around a new AddFriendModel. onCreate then shows the view's root under
 * a fixed title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.AddFriendModel;
import com.dorvivia.esh.mvp.presenter.AddFriendPresenter;
import com.dorvivia.esh.mvp.view.AddFriendView;

/**
 * 添加好友（"type"="1"，"result"=对方ID）/ 同意好友申请（"type"="2"，"RequestID"）。
 * 推送接收器按类名 com.dorvivia.esh.activity.AddFriendActivity 打开本页。
 */
public class AddFriendActivity extends BaseActivity {

    private AddFriendPresenter mPresenter;
    private AddFriendView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that method must already have run inside
        // super.onCreate when this line reads it.
        setContentView(mView.obtainRootView());
        setTitle("添加好友", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new AddFriendView(this);
        mPresenter = new AddFriendPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new AddFriendModel());
    }
}
