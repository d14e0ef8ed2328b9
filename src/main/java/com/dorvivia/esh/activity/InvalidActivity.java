/*
 * Shows the text of a scanned code through an InvalidView that has no presenter or model, with a
 * translucent status bar and no setTitle call.
 */
package com.dorvivia.esh.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.InvalidView;

/**
 * 扫到的不是用户二维码时显示其文字（"content"）
 */
public class InvalidActivity extends BaseActivity {

    private InvalidView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        // The translucent status bar flag is only added from API 19 (KITKAT) on; older devices
        // keep the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new InvalidView(this);
    }
}
