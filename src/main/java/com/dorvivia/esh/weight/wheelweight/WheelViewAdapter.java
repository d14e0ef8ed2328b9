package com.dorvivia.esh.weight.wheelweight;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {
    /**
     * @return 条目数
     */
    int getItemsCount();

    /**
     * @param index       条目序号
     * @param convertView 可复用的控件，可为 null
     * @param parent      父控件，可为 null
     * @return 条目控件
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
