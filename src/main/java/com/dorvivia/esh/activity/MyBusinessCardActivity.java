package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.MyBusinessCardModel;
import com.dorvivia.esh.mvp.presenter.MyBusinessCardPresenter;
import com.dorvivia.esh.mvp.view.MyBusinessCardView;

public class MyBusinessCardActivity extends BaseActivity {

    private MyBusinessCardPresenter mPresenter;

    private MyBusinessCardView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        setTitle("我的名片", "保存", true);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.RightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {

        mView = new MyBusinessCardView(this);
        mPresenter = new MyBusinessCardPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MyBusinessCardModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
