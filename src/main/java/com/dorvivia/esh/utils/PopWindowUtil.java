/*
 * Creates a PopupWindow around a given view and shows it immediately, returning the window so the
 * caller can dismiss it later.
 */
package com.dorvivia.esh.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * popWindow 工具类
 */

public class PopWindowUtil {
    /**
     * 弹出popwindow
     * @param mView     传入的view
     * @param outsideCancelable   是否点击外部区域取消
     */
    public static PopupWindow showPopWindow(View mView, View mParentView,boolean outsideCancelable){
        // Full width, and as tall as the content needs.
        PopupWindow mPopWindow=new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setOutsideTouchable(outsideCancelable);
        // Placed at the bottom of the window that holds mParentView, with no offset.
        mPopWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        return mPopWindow;
    }

    /**popwindow显示在需要居下的空间
     *
     * @param mView      传入的popwindow
     * @param mLocationView  popwindow居下的控件
     */

    public static PopupWindow showBelowPopWindow(View mView, View mLocationView) {
        PopupWindow mPopWindow=new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch is always enabled here, unlike showPopWindow, where the caller chooses.
        mPopWindow.setOutsideTouchable(true);
        // Shown under the anchor view's bottom-left corner.
        mPopWindow.showAsDropDown(mLocationView);
        return mPopWindow;
    }
}
