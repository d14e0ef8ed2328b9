/*
 * Shows the favorites screen. MyShoCangView and MyShoCangPresenter are linked to each other, the
 * presenter gets a new MyShoCangModel, and the view's root becomes the content.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.MyShoCangModel;
import com.dorvivia.esh.mvp.presenter.MyShoCangPresenter;
import com.dorvivia.esh.mvp.view.MyShoCangView;

public class MyShoCangActivity extends BaseActivity {
    private MyShoCangView mView;
    private MyShoCangPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // Sets the title with an empty right-hand text and true for the base class's third option.
        setTitle("我的收藏","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new MyShoCangView(this);
        mPresenter=new MyShoCangPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new MyShoCangModel());
    }
}
