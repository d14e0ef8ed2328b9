package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.BigCardView;

/**
 * My business card with the QR code of the user's id; BigCardView is used with no presenter or
 * model.
 */
public class BigCardActivity extends BaseActivity {
    private BigCardView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("我的名片", "", true);
    }

    @Override
    protected void initPresenters() {
        // Only the view is built. No presenter is ever set on it, so BigCardView has to work on
        // its own.
        mView = new BigCardView(this);
    }
}
