/*
 * Extends ViewPager with a flag that makes both touch hooks return false without reaching
 * ViewPager's own handling, so swipes cannot change pages while it is set.
 */
package com.dorvivia.esh.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动翻页的 ViewPager（setNoScroll(true) 后只能由 setCurrentItem 切换）
 */
public class NoScrollowViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoScrollowViewPager(Context context) {
        super(context);
    }

    public NoScrollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely, so no drag is started while disabled.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the page's children.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
