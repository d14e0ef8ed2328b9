/*
 * Shares touches between a ViewPager and its scrolling parents by setting the parent's
 * disallow-intercept flag in dispatchTouchEvent, before the pager handles each event.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * 轮播图用的 ViewPager：横向拖动时不让外层（下拉刷新、滚动布局）抢走触摸事件，
 * 竖向拖动仍交给外层。
 */
public class MyViewPager extends ViewPager {
    private float mDownX;
    private float mDownY;
    /**
     * Platform touch slop in pixels; a vertical movement smaller than this never releases the
     * parent.
     */
    private final int mTouchSlop;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (parent != null) {
                    // Blocking from the first touch keeps the parent from taking a drag before its
                    // direction is known.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Released only for a clearly vertical drag: with slop 8, dx 5 and dy 20 releases,
                // while dx 30 and dy 20 keeps the parent blocked. Once released, the parent may
                // intercept, and this pager then gets a cancel.
                if (parent != null && dy > mTouchSlop && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    // Cleared at the end of each gesture so the flag does not carry over to the
                    // parent's next touch.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event is always passed on; this method only changes the parent's flag.
        return super.dispatchTouchEvent(ev);
    }
}
