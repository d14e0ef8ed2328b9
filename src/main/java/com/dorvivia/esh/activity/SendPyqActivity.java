/*
 * Hosts the post-publishing screen, whose layout provides its own back and publish bar, so no
 * setTitle is called. A SendPyqView and a SendPyqPresenter are wired around a new SendPyqModel,
 * and picker results go to the view.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.SendPyqModel;
import com.dorvivia.esh.mvp.presenter.SendPyqPresenter;
import com.dorvivia.esh.mvp.view.SendPyqView;

/**
 * 发布朋友圈（布局自带标题栏：返回 / 发布）
 */
public class SendPyqActivity extends BaseActivity {

    private SendPyqPresenter mPresenter;
    private SendPyqView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving out setTitle is deliberate, because the inflated layout already contains the
        // title bar.
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        mView = new SendPyqView(this);
        mPresenter = new SendPyqPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SendPyqModel());
    }

    /**
     * 相册选择结果交给界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view receives every result, including cancelled ones, and must check resultCode and
        // requestCode itself.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
