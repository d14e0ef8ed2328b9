/*
 * Uses HorizontalScrollView scrolling as a reveal: the content can scroll left by at most
 * getScrollWidth, and when the finger lifts, changeScrollx snaps it fully open or closed. isOpen
 * records that state so closeMenu and onLayout know whether to scroll back. The listener hears of
 * every down and move before children do, and of each snap to open.
 */
package com.dorvivia.esh.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出删除按钮的条目容器。
 * 唯一的子布局是横向 LinearLayout：内容（宽度由代码设为屏幕宽）+ 右侧按钮；
 * 可滑动距离 = 子布局宽 - 自身宽，即按钮宽度。松手时滑过一半就展开，否则收起。
 */
public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener mIonSlidingButtonListener;
    private boolean isOpen = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Example: a 1200px child in a 1080px view gives 120px; a child no wider than the view gives
     * 0, which keeps it from opening.
     */
    private int getScrollWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout change while closed resets the scroll to the start.
        if (changed && !isOpen) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Dispatch runs before children get the event, so the listener also sees touches that land
        // on the content or the button.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
                && mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onDownOrMove(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The base handling runs first, then the snap overrides any fling it began.
                super.onTouchEvent(ev);
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 按滑动距离决定展开或收起
     */
    private void changeScrollx() {
        int scrollWidth = getScrollWidth();
        // Example: with scrollWidth 120 it opens at scrollX 60 or more and closes below that.
        if (scrollWidth > 0 && getScrollX() >= scrollWidth / 2) {
            smoothScrollTo(scrollWidth, 0);
            isOpen = true;
            if (mIonSlidingButtonListener != null) {
                // Fires on every snap to open, even if it was already open.
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    /**
     * 收起按钮
     */
    public void closeMenu() {
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public interface IonSlidingButtonListener {
        /** 按钮完全展开 */
        void onMenuIsOpen(View view);

        /** 按下或滑动 */
        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
