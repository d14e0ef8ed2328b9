package com.dorvivia.esh.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.MainSearchModel;
import com.dorvivia.esh.mvp.presenter.MainSearchPresenter;
import com.dorvivia.esh.mvp.view.MainSearchView;

public class MainSearchActivity extends BaseActivity {

    private MainSearchPresenter mPresenter;

    private MainSearchView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new MainSearchView(this);
        mPresenter = new MainSearchPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MainSearchModel());
    }
}
