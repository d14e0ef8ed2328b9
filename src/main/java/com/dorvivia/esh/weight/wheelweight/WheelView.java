/*
 * Draws a vertical picker from prebuilt item views, placing each one by currentItem and
 * scrollingOffset instead of by child layout. Touches go through a GestureDetector: onScroll moves
 * the position directly through doScroll, while onFling and onSingleTapUp start a Scroller whose
 * frames animationStep feeds to doScroll on each animation tick. When the Scroller ends and no
 * finger is down, afterAnimation either runs a short justify animation to remove the leftover
 * offset or calls finishScrolling. currentItem always tracks the item nearest the centre, so
 * change listeners fire during a scroll, not only at its end.
 */
package com.dorvivia.esh.weight.wheelweight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器。当前项总在中间，上下各显示若干项（setVisibleItems）。
 * 手指拖动、快速滑动或点击上下的条目来滚动；停下后对齐到最近的一项，
 * 然后回调 OnWheelScrollListener.onScrollingFinished。当前项改变时回调 OnWheelChangedListener。
 * 条目控件由适配器一次全部生成（列表都很短），绘制时只画可见的几项。
 */
public class WheelView extends View {

    /**
     * Rows shown when setVisibleItems gets a non-positive count.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Lower bound for the row height, whatever the item views measure.
     */
    private static final int MIN_ITEM_HEIGHT_DP = 40;
    /**
     * Milliseconds for a snap; taps use twice this.
     */
    private static final int JUSTIFY_DURATION = 200;

    private final List<View> itemViews = new ArrayList<>();
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * 0 means not yet measured; getItemHeight fills and caches it, and setViewAdapter resets it.
     */
    private int itemHeight = 0;
    /** 相对当前项的滚动偏移 px：整体位置 = currentItem * itemHeight + scrollingOffset */
    private int scrollingOffset = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Last Scroller y already applied. Every animation starts the Scroller at 0, so the difference
     * from this value is the next step for doScroll.
     */
    private int lastScrollerY;
    /**
     * True from startScrolling until finishScrolling; animationStep stops when it is false.
     */
    private boolean isScrollingPerformed;
    /**
     * Marks the running Scroller animation as a snap, so afterAnimation ends the scroll instead of
     * snapping again.
     */
    private boolean justifying;
    /**
     * While a finger is down, afterAnimation waits; the up handler calls it again.
     */
    private boolean touching;

    private final Paint linePaint = new Paint();
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1, CommonUtils.dip2px(context, 1)));
        // Both shadows fade from nearly opaque white at the outer edge to transparent toward the
        // centre.
        int[] colors = {0xEEFFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
    }

    // ---------------------------------------------------------------- 对外方法

    public void setViewAdapter(CalendarTextAdapter adapter) {
        // All item views are built at once; each call asks the adapter for every view again, which
        // grows its getTestViews list.
        itemViews.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                itemViews.add(adapter.getItem(i));
            }
        }
        // Clearing the cached height makes the next measure take it from the new items.
        itemHeight = 0;
        scrollingOffset = 0;
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        justifying = false;
        isScrollingPerformed = false;
        int count = getItemsCount();
        // An out-of-range current item moves to the last item, or to 0 when the list is empty,
        // without notifying change listeners.
        if (currentItem >= count) {
            currentItem = count > 0 ? count - 1 : 0;
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count > 0 ? count : DEF_VISIBLE_ITEMS;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 直接跳到某一项（无动画）
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indices clamp to the ends; scroll listeners are not notified for this jump.
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        isScrollingPerformed = false;
        justifying = false;
        scrollingOffset = 0;
        // Change listeners fire only when the item actually differs.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    // ---------------------------------------------------------------- 通知

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating over a copy lets a listener add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        // Fires onScrollingStarted once per scroll, however many drag steps follow.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        // Only a scroll that was started reports finishing, so a second call does not notify
        // again.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        // 监听里可能改了条目字号
        invalidate();
    }

    // ---------------------------------------------------------------- 滚动

    private int getItemsCount() {
        return itemViews.size();
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int min = CommonUtils.dip2px(getContext(), MIN_ITEM_HEIGHT_DP);
        if (itemViews.isEmpty()) {
            return min;
        }
        // Measures the current item, clamped to the list, with no size limit, then keeps the
        // larger of that and min; for example, a measured 60px against a min of 80px gives 80.
        View view = itemViews.get(Math.min(currentItem, itemViews.size() - 1));
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        itemHeight = Math.max(view.getMeasuredHeight(), min);
        return itemHeight;
    }

    /**
     * 滚动 delta px（正数向后面的条目滚），不超出首尾
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        // Works in absolute px from the top of the first item. Example: 10 items, h 80, item 3,
        // offset 20 and delta 50 give pos 310 within 0..720; item (310+40)/80 = 4, offset -10, and
        // listeners get (3, 4).
        int pos = currentItem * h + scrollingOffset + delta;
        int max = (count - 1) * h;
        // Clamping at 0 and max stops the wheel on the first or last item with offset 0.
        if (pos < 0) {
            pos = 0;
        } else if (pos > max) {
            pos = max;
        }
        // Rounding to the nearest item keeps scrollingOffset within about half a row either way,
        // so currentItem changes mid-drag.
        int item = Math.min((pos + h / 2) / h, count - 1);
        scrollingOffset = pos - item * h;
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            notifyChangingListeners(old, item);
        }
        invalidate();
    }

    /**
     * 对齐到最近的一项
     */
    private void justify() {
        if (scrollingOffset != 0) {
            justifying = true;
            lastScrollerY = 0;
            // Scrolls by minus the offset; for example, offset -10 runs the Scroller from 0 to 10,
            // and doScroll(10) lands back on the item with offset 0.
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            startAnimation();
        } else {
            finishScrolling();
        }
    }

    /**
     * 动画的每一帧：按 Scroller 的位置滚动，结束后对齐或通知滚动结束
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // A cleared flag, as after setCurrentItem or setViewAdapter, ends the loop without
            // settling.
            if (!isScrollingPerformed) {
                return;
            }
            // false means the Scroller had already finished, so it goes straight to settling.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollerY;
                lastScrollerY = y;
                if (delta != 0) {
                    doScroll(delta);
                }
                if (!scroller.isFinished()) {
                    // Reposted for the next frame until the Scroller ends.
                    ViewCompat.postOnAnimation(WheelView.this, this);
                    return;
                }
            }
            afterAnimation();
        }
    };

    private void startAnimation() {
        // Removing first keeps only one frame loop running.
        removeCallbacks(animationStep);
        ViewCompat.postOnAnimation(this, animationStep);
    }

    private void afterAnimation() {
        // Settling waits until the finger lifts.
        if (touching) {
            return;
        }
        if (justifying || scrollingOffset == 0) {
            // After a snap, any leftover offset is applied directly before finishing.
            if (scrollingOffset != 0) {
                doScroll(-scrollingOffset);
            }
            finishScrolling();
        } else {
            justify();
        }
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running animation so the finger catches the wheel.
            // isScrollingPerformed stays set, and justifying is cleared so the next settle snaps
            // again.
            removeCallbacks(animationStep);
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                justifying = false;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is positive when the finger moves up, which scrolls toward later items.
            doScroll((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int count = getItemsCount();
            if (count == 0) {
                return false;
            }
            startScrolling();
            int h = getItemHeight();
            int pos = currentItem * h + scrollingOffset;
            int max = (count - 1) * h;
            lastScrollerY = 0;
            justifying = false;
            // The Scroller starts at 0 for the current position, so the bounds -pos..max-pos stop
            // the fling at the first and last item. velocityY is negated so an upward flick
            // advances. Example: pos 240 and max 720 allow -240..480.
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -pos, max - pos);
            startAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int count = getItemsCount();
            // Taps during a scroll are ignored.
            if (count == 0 || isScrollingPerformed) {
                return false;
            }
            int h = getItemHeight();
            int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
            // Counts whole rows from the centre; for example, h 80, centre 200 and a tap at y 370
            // give 170/80 = 2.125, which rounds to 2 rows below.
            int steps = Math.round((e.getY() - center) / h);
            int target = Math.max(0, Math.min(count - 1, currentItem + steps));
            if (target == currentItem) {
                return false;
            }
            startScrolling();
            // Flagged as a snap, so the end of this animation finishes the scroll directly.
            justifying = true;
            lastScrollerY = 0;
            // The distance also removes the current offset, so the wheel lands exactly on target.
            scroller.startScroll(0, 0, 0, (target - currentItem) * h - scrollingOffset, JUSTIFY_DURATION * 2);
            startAnimation();
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Still consumes the event so it does not pass to the parent.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps a scrolling parent from taking the vertical drag.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // After a plain drag the Scroller is idle, so settling happens here; after a fling,
            // animationStep settles when the Scroller ends.
            if (isScrollingPerformed && scroller.isFinished()) {
                afterAnimation();
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- 测量和绘制

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = getItemHeight();
        // For example, 80px rows × 5 visible items give 400px plus padding.
        int desiredHeight = h * visibleItems + getPaddingTop() + getPaddingBottom();
        // Width is at least this, widened to the widest item measured without limits.
        int desiredWidth = CommonUtils.dip2px(getContext(), 80);
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View view : itemViews) {
            view.measure(spec, spec);
            desiredWidth = Math.max(desiredWidth, view.getMeasuredWidth());
        }
        desiredWidth += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        int h = getItemHeight();
        // Top of the centre slot; for example, 400px of content and 80px rows put it 160px below
        // the top padding.
        float centerTop = getPaddingTop() + (contentHeight - h) / 2f;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        int wSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < itemViews.size(); i++) {
            // Items sit one row apart relative to the current item, shifted up by the offset.
            float top = centerTop + (i - currentItem) * h - scrollingOffset;
            // Rows wholly outside the view are skipped.
            if (top + h < 0 || top > height) {
                continue;
            }
            View view = itemViews.get(i);
            // Items are not child views, so each is measured and laid out to the slot size before
            // drawing.
            view.measure(wSpec, hSpec);
            view.layout(0, 0, contentWidth, h);
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();

        // 上下渐隐和中间选中框的两条线
        int shadowHeight = (int) centerTop;
        // The shadows fill the space above and below the centre slot, so they grow as more items
        // are visible.
        if (shadowHeight > 0) {
            topShadow.setBounds(0, 0, width, shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, height - shadowHeight, width, height);
            bottomShadow.draw(canvas);
        }
        // The two lines mark the edges of the centre slot.
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }
}
