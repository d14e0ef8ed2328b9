/*
 * Shows a list of 公告, 活动 or 政策 chosen by the "type" extra. initPresenters links a view, presenter
 * and fresh model, and onCreate sets the layout and the matching title.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ZxsGongGaoModel;
import com.dorvivia.esh.mvp.presenter.ZxsGongGaoPresenter;
import com.dorvivia.esh.mvp.view.ZxsGongGaoView;

/**
 * 州县市公告活动政策
 */
public class ZxsGongGaoActivity extends BaseActivity {

    private ZxsGongGaoPresenter mPresenter;
    private ZxsGongGaoView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // 1 gives 公告, 2 gives 活动 and 3 gives 政策.
        int type=getIntent().getIntExtra("type",0);
        String name="";
        if (type==1){
            name="公告";
        }else if (type==2){
            name="活动";
        }else if (type==3){
            name="政策";
        }

        // Any other type, including the default 0, leaves name empty and gives a blank title.
        setTitle(name, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZxsGongGaoView(this);
        mPresenter = new ZxsGongGaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZxsGongGaoModel());
    }

   
}
