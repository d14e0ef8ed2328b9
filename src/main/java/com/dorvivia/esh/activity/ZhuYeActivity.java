/*
 * Shows the main page from a view linked to its presenter and model in initPresenters. onCreate
 * uses that view as the layout, sets no title, and on newer Android versions makes the status bar
 * translucent.
 */
package com.dorvivia.esh.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ZhuYeModel;
import com.dorvivia.esh.mvp.presenter.ZhuYePresenter;
import com.dorvivia.esh.mvp.view.ZhuYeView;

public class ZhuYeActivity extends BaseActivity {
    private ZhuYePresenter mPresenter;
    private ZhuYeView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires initPresenters to have assigned mView beforehand.
        setContentView(mView.obtainRootView());

        //4.4版本以上   app状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so older versions skip
            // this and keep an opaque status bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new ZhuYeView(this);
        mPresenter = new ZhuYePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhuYeModel());
    }


}
