/*
 * Shows one of three list screens chosen by the "type" extra. initPresenters links view, presenter
 * and model, and onCreate sets the layout, picks the title and routes right-title clicks to the
 * view.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ZhengCeModel;
import com.dorvivia.esh.mvp.presenter.ZhengCePresenter;
import com.dorvivia.esh.mvp.view.ZhengCeView;

/**
 * 1、政府政策，2、项目管理，3、优惠政策
 */
public class ZhengCeActivity extends BaseActivity {

    private ZhengCePresenter mPresenter;
    private ZhengCeView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        // 1 gives 政府政策, 2 gives 项目管理 with a 筛选 right title, and 3 gives 优惠政策; any other value,
        // including the default 0, sets no title here.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitle("政府政策", "", true);
        } else if (type == 2) {
            setTitle("项目管理", "筛选", true);
        }else if (type==3){
            setTitle("优惠政策","",true);
        }

        // The listener is attached for every type, though only type 2 sets text on the right
        // title.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new ZhengCeView(this);
        mPresenter = new ZhengCePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhengCeModel());
    }


}
