package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.base.BaseView;

/**
 * 招商流程: a static page of the steps of an investment project.
 */
public class ZhaoShangLcView extends BaseView {

    public ZhaoShangLcView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // A static page: the layout is inflated with no parent and has no logic.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_zhaoshang_lc, null);
    }
}
