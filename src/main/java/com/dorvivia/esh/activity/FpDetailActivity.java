/*
 * Hosts the relief project detail page. It wires an FpDetailView and an FpDetailPresenter around a
 * new FpDetailModel, uses the layout's own back button to finish the activity, and lets the view
 * clean up on destroy.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FpDetailModel;
import com.dorvivia.esh.mvp.presenter.FpDetailPresenter;
import com.dorvivia.esh.mvp.view.FpDetailView;

/**
 * 扶贫项目详情。页面自带标题栏（标题为项目名），所以不调用 setTitle
 */
public class FpDetailActivity extends BaseActivity {

    private FpDetailPresenter mPresenter;
    private FpDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is kept in a local variable because the back button is looked up inside this
        // layout rather than in a base title bar.
        View root = mView.obtainRootView();
        setContentView(root);
        root.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new FpDetailView(this);
        mPresenter = new FpDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FpDetailModel());
    }

    /**
     * 销毁详情里的 WebView
     */
    @Override
    protected void onDestroy() {
        // The view is destroyed before the base class, so its WebView is released while the
        // activity is still intact.
        mView.onDestroy();
        super.onDestroy();
    }
}
