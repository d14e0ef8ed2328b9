/*
 * Password change screen. PasswordView and PasswordPresenter are linked to each other, the
 * presenter gets a new PasswordModel, and onCreate puts the view's root on screen under its title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.PasswordModel;
import com.dorvivia.esh.mvp.presenter.PasswordPresenter;
import com.dorvivia.esh.mvp.view.PasswordView;

public class PasswordActivity extends BaseActivity {
    private PasswordView mView;
    private PasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // The right-hand text is empty, so no action sits there.
        setTitle("修改密码","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new PasswordView(this);
        mPresenter=new PasswordPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new PasswordModel());
    }
}
