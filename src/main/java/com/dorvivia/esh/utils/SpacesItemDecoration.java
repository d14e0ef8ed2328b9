/*
 * Sets the gaps around each RecyclerView item. Grid managers, and any manager that is not a
 * LinearLayoutManager, share space between columns so every column keeps the same width; linear
 * lists add space only before each item after the first.
 */
package com.dorvivia.esh.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距。
 * 网格（GridLayoutManager）：spanCount 列之间、行之间都留 space，两边不留；
 * 线性列表：相邻条目之间留 space（横向列表在左边，纵向列表在上边）。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    /**
     * @param space     间距 px
     * @param spanCount 列数（横向/纵向线性列表传 1）
     */
    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        // A span count below 1 becomes 1, so the modulo and division below never divide by zero.
        this.spanCount = spanCount < 1 ? 1 : spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1) and gets no offsets.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager || !(manager instanceof LinearLayoutManager)) {
            int column = position % spanCount;
            // With space 30 and 3 columns: column 0 gets left 0, right 20; column 1 left 10, right
            // 10; column 2 left 20, right 0, so each column gives up 20 px and each gap is 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Only the first row has no top gap.
            if (position >= spanCount) {
                outRect.top = space;
            }
        } else if (((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (position > 0) {
                outRect.left = space;
            }
        } else {
            if (position > 0) {
                outRect.top = space;
            }
        }
    }
}
