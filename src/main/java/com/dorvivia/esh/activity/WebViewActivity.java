/*
 * Hosts a web page view whose title and share icon are set from intent extras. initPresenters
 * builds and links view, presenter and model; onCreate sets the layout, title and optional
 * right-hand icon; and onDestroy releases the view before the base class tears down.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.WebViewModel;
import com.dorvivia.esh.mvp.presenter.WebViewPresenter;
import com.dorvivia.esh.mvp.view.WebView;

public class WebViewActivity extends BaseActivity {

    private WebViewPresenter mPresenter;
    private WebView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        // Both values are final so the click listener below can capture them.
        final String title=getIntent().getStringExtra("title");
        final int shareStatue=getIntent().getIntExtra("shareStatue",0);

        // With no title extra the app name is shown, and unless "ishtml" is true (it defaults to
        // false) the title TextView is handed to the view.
        if (TextUtils.isEmpty(title)){
            setTitle(getResources().getString(R.string.app_name), "", true);
            boolean ishtml=getIntent().getBooleanExtra("ishtml",false);
            if (!ishtml){
                mView.setTextView(mTitle);
            }
        }else {
            setTitle(title,"",true);
        }

        // Only shareStatue 1 or 2 shows the icon; the default 0 and any other value leave it
        // untouched here.
        if (shareStatue==1||shareStatue==2){
            mRightIcon.setVisibility(View.VISIBLE);
            mRightIcon.setImageResource(R.drawable.icon_dian);
            mRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is told which of the two modes was requested.
                    mView.rightClick(shareStatue);
                }
            });
        }
    }

    @Override
    protected void initPresenters() {
        mView = new WebView(this);
        mPresenter = new WebViewPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new WebViewModel());
    }

    @Override
    protected void onDestroy() {
        // The view is cleaned up first, while the activity is still intact.
        mView.onDestroy();
        super.onDestroy();
    }

}
