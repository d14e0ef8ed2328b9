/*
 * Shows a detail screen for one record passed in the intent, titled with that record's name.
 * initPresenters links view, presenter and model before onCreate sets the layout.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ZhouXsDetialModel;
import com.dorvivia.esh.mvp.presenter.ZhouXsDetialPresenter;
import com.dorvivia.esh.mvp.view.ZhouXsDetialView;

/**
 * 县市单位详情
 */
public class ZhouXsDetialActivity extends BaseActivity {


    private ZhouXsDetialPresenter mPresenter;
    private ZhouXsDetialView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
         // The "data" extra is cast to ZhouXsOutBean; it is null when the extra is absent, and a
         // different Serializable type would throw ClassCastException.
         ZhouXsOutBean bean= (ZhouXsOutBean) getIntent().getSerializableExtra("data");
        // Stays empty when the bean is missing or has an empty name, giving a blank title.
        String title="";
        if (bean!=null&&!TextUtils.isEmpty(bean.getName())){
            title=bean.getName();
        }
        setTitle(title,"",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZhouXsDetialView(this);
        mPresenter = new ZhouXsDetialPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhouXsDetialModel());
    }

   
}
