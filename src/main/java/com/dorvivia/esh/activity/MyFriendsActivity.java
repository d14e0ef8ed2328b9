package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.MyFriendsModel;
import com.dorvivia.esh.mvp.presenter.MyFriendsPresenter;
import com.dorvivia.esh.mvp.view.MyFriendsView;

public class MyFriendsActivity extends BaseActivity {

    private MyFriendsPresenter mPresenter;

    private MyFriendsView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitle("我的好友", "", true);
            mRightIcon.setVisibility(View.VISIBLE);
            mRightIcon.setImageResource(R.drawable.icon_jia_black);
            mRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mView.RightClick();
                }
            });
        } else if (type == 2) {
            setTitle("选择商会成员", "完成", true);
            mRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mView.RightClick();
                }
            });
        } else if (type == 3) {
            setTitle("商会成员", "", true);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new MyFriendsView(this);
        mPresenter = new MyFriendsPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MyFriendsModel());
    }
}
