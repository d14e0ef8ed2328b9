/*
 * Callbacks that WheelView sends when a scroll begins and when it settles.
 */
package com.dorvivia.esh.weight.wheelweight;

/**
 * 滚轮滚动开始/结束的监听；结束时当前项已对齐到中间。
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
