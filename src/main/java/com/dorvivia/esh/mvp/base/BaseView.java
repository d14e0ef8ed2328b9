/*
 * Keeps the context, plus a FragmentActivity cast of it when it is one (otherwise null). It also
 * holds one lazily made loading dialog, shown and dismissed around work and closed when the view
 * is destroyed.
 */
package com.dorvivia.esh.mvp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dorvivia.esh.utils.ToastUtils;

/**
 * The screen half of MVP: builds the root view that an activity or fragment shows.
 */
public abstract class BaseView implements IBaseView {

    protected Context mContext;
    protected FragmentActivity mActivity;
    private ProgressDialog mLoading;

    public BaseView(Context context) {
        this.mContext = context;
        if (context instanceof FragmentActivity) {
            this.mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public abstract View obtainRootView();

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @Override
    public void showToast(String message) {
        // Null and empty messages show nothing.
        if (!TextUtils.isEmpty(message)) ToastUtils.showToast(mContext, message);
    }

    @Override
    public void showLoadingView() {
        // No dialog is shown unless the context is an Activity that is not finishing, since a
        // dialog needs a live activity window.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        if (mLoading == null) {
            mLoading = new ProgressDialog(mContext);
            mLoading.setMessage("加载中...");
            mLoading.setCanceledOnTouchOutside(false);
        }
        if (!mLoading.isShowing()) mLoading.show();
    }

    @Override
    public void dismissLoadingView() {
        if (mLoading != null && mLoading.isShowing()) mLoading.dismiss();
    }

    @Override
    public void onViewDestroy() {
        // Dismissing here keeps the dialog from outliving its window.
        dismissLoadingView();
    }
}
