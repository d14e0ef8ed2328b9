/*
 * Shows a scanned text that could not be used, read from the "content" extra of the hosting
 * Activity, under a custom 50dp top bar whose back button finishes that Activity.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;

public class InvalidView extends BaseView implements View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;
    private TextView mScanContent;
    private String mContent;
    private LinearLayout mLay;

    public InvalidView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_invalid, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mScanContent = findView(mView, R.id.scan_content);
        mLay = findView(mView, R.id.top_layout);
        findView(mView, R.id.img_back).setOnClickListener(this);
    }

    private void initData() {
        //设置头部上边距
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        // When a status bar height is reported, the bar is pushed down by that height so it is not
        // drawn under the status bar; otherwise the layout's own parameters stay.
        if (statusBarHeight > 0) {
            int barHeight= CommonUtils.dip2px(mContext,50);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,barHeight);
            lp.setMargins(0,statusBarHeight,0,0);
            mLay.setLayoutParams(lp);
        }

        mContent = ((Activity) mContext).getIntent().getStringExtra("content");
        // With an empty or missing extra the text view keeps its layout text.
        if (!TextUtils.isEmpty(mContent)) {
            mScanContent.setText(mContent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:  //返回按钮
                ((Activity) mContext).finish();
                break;
        }
    }
}
