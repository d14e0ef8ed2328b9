/*
 * Passes every constructor argument straight to GridLayoutManager and overrides nothing, so it
 * behaves exactly like its parent.
 */
package com.dorvivia.esh.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动容器里的网格。GridLayoutManager 本身已开启自动测量：高度为 wrap_content 时
 * 按全部行测量，因而所有行都显示出来；本类不改变任何行为。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
