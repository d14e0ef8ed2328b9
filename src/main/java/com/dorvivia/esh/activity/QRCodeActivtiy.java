/*
 * Hosts the scanner screen with its own title bar and a translucent status bar. A QRCodeView and a
 * QRCodePresenter are wired around a new QRCodeModel. The view receives this activity's start,
 * stop and destroy calls, plus results from the gallery picker.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.QRCodeModel;
import com.dorvivia.esh.mvp.presenter.QRCodePresenter;
import com.dorvivia.esh.mvp.view.QRCodeView;

/**
 * 扫一扫（布局自带标题栏，状态栏透明）
 */
public class QRCodeActivtiy extends BaseActivity {

    private QRCodePresenter mPresenter;
    private QRCodeView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        // The translucent status flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new QRCodeView(this);
        mPresenter = new QRCodePresenter();
        mPresenter.setContext(this);
        // The setter name is used here exactly as the view declares it.
        mView.setmPresneter(mPresenter);
        mPresenter.setViewAndModel(mView, new QRCodeModel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view starts after the base class, so the activity is fully started first.
        mView.onStart();
    }

    @Override
    protected void onStop() {
        // The view stops and is destroyed before the base class, the reverse of the start order.
        mView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mView.onDestroy();
        super.onDestroy();
    }

    /**
     * 相册选图识别
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unchanged, so the view must pick out its own gallery request
        // code.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
