/*
 * Add-friend screen. SearchFriendView receives its presenter through setmPresenter, and
 * SearchFriendPresenter gets the view and a new SearchFriendModel. onCreate shows the view under
 * its title.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.SearchFriendModel;
import com.dorvivia.esh.mvp.presenter.SearchFriendPresenter;
import com.dorvivia.esh.mvp.view.SearchFriendView;

public class SearchFriendActivity extends BaseActivity {
    private SearchFriendView mView;
    private SearchFriendPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("添加好友", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new SearchFriendView(this);
        mPresenter = new SearchFriendPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SearchFriendModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its codes, to the view after the base class runs, so any
        // request the view starts is answered there.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
