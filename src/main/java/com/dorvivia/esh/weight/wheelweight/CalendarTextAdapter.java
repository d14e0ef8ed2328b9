/*
 * Supplies WheelView with ready-made TextViews, one per string, inflated fresh on every getItem
 * call. Each new view is sized by comparing its index with currentIndex, which is fixed at
 * construction. Each view is also appended to textViews, which is never cleared, so calling
 * getItem again adds more views to the same list.
 */
package com.dorvivia.esh.weight.wheelweight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.esh.R;

import java.util.ArrayList;

/**
 * 文字滚轮的适配器：初始选中项字号为 maxsize，其余为 minsize。
 * 生成过的 TextView 都记在 getTestViews() 里，供 CommonUtils.setTextviewSize 在滚动结束后改字号。
 */
public class CalendarTextAdapter {

    private LayoutInflater mInflater;
    private ArrayList<String> list;
    private int currentIndex;
    private int maxsize;
    private int minsize;
    private ArrayList<View> textViews = new ArrayList<>();

    public CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
        this.mInflater = LayoutInflater.from(context);
        // A null list becomes empty, so getItemsCount returns 0 instead of failing.
        this.list = list != null ? list : new ArrayList<String>();
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    /**
     * @return 条目数
     */
    public int getItemsCount() {
        return list.size();
    }

    /**
     * @return 新生成的第 index 项 TextView
     */
    public View getItem(int index) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        TextView textView = (TextView) mInflater.inflate(R.layout.shared_item_wheel_text, null);
        textView.setText(getItemText(index));
        // setTextSize(float) takes sp units.
        textView.setTextSize(index == currentIndex ? maxsize : minsize);
        textViews.add(textView);
        return textView;
    }

    /**
     * @return 第 index 项的文字（String）；越界时为 ""
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= list.size()) {
            return "";
        }
        return list.get(index);
    }

    /**
     * @return 已生成的条目 TextView
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
