// Stand-in for SmartRefreshLayout 1.1's com.scwang.smartrefresh.layout.SmartRefreshLayout (not served),
// built on the support SwipeRefreshLayout: pull-down refreshes; reaching the end of the list loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Holds one content child. The scrolling view is the content child, or the first RecyclerView,
 * ScrollView, NestedScrollView or list found inside it. Load-more fires once (until finishLoadMore)
 * when that view is scrolled down to its end, or dragged upwards while already at its end.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    // Written in full: inside this class the simple name is SwipeRefreshLayout's own member type.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private View scrollView;
    private int lastScrollY;
    private float downY;
    private boolean dragFired;

    private final ViewTreeObserver.OnScrollChangedListener treeScroll = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (scrollView == null || scrollView instanceof RecyclerView) return;
            int y = scrollView.getScrollY();
            boolean down = y > lastScrollY;
            lastScrollY = y;
            if (down && !scrollView.canScrollVertically(1)) fireLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pull-down shows SwipeRefreshLayout's circular spinner, not the library's own header
        // view.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Ends the refresh after {@code delayed} ms; callable from any thread. */
    public RefreshLayout finishRefresh(int delayed) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends the load-more after {@code delayed} ms; callable from any thread. */
    public RefreshLayout finishLoadMore(int delayed) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findScrollView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findScrollView();
        getViewTreeObserver().addOnScrollChangedListener(treeScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean canChildScrollUp() {
        return scrollView != null ? scrollView.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollView == null) findScrollView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragFired && downY - ev.getY() > touchSlop && scrollView != null
                        && !scrollView.canScrollVertically(1)) {
                    dragFired = true;
                    fireLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unlike the library, no footer view appears while loading more. Only the loadingMore flag
     * stops repeat calls, until finishLoadMore's delayed reset has run. A load-more is also
     * skipped while a refresh is showing.
     */
    private void fireLoadMore() {
        if (loadingMore || loadMoreListener == null || isRefreshing()) return;
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    private void findScrollView() {
        if (scrollView != null) return;
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.getClass().getName().equals("android.support.v4.widget.CircleImageView")) queue.add(child);
        }
        View first = queue.peek();
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView
                    || v instanceof AbsListView) {
                scrollView = v;
                break;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        if (scrollView == null) scrollView = first;
        if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) fireLoadMore();
                }
            });
        } else if (scrollView != null) {
            lastScrollY = scrollView.getScrollY();
        }
    }
}
