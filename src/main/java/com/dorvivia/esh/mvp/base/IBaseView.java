package com.dorvivia.esh.mvp.base;

import android.view.View;

/**
 * Screen side of every contract; presenters talk to the screen only through these calls.
 */
public interface IBaseView {

    /**
     * 视图销毁
     */
    void onViewDestroy();

    /**
     * 获取视图
     */
    View obtainRootView();

    /**
     * 消息提示
     *
     * @param message 文本
     */
    void showToast(String message);


    /**
     * 显示加载动画
     */
    void showLoadingView();

    /**
     * 隐藏加载动画
     */
    void dismissLoadingView();
}
