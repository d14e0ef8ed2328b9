// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.OptionsPickerView and its Builder (not
// served): a bottom dialog with up to three NumberPickers (linked: the second and third follow the
// first); submit calls OnOptionsSelectListener with the picked indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private final PickerDialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    private OptionsPickerView(Builder builder) {
        b = builder;
        dialog = new PickerDialog(b.context, b.title, b.submitText, b.cancelText, b.titleColor, b.submitColor,
                b.cancelColor, b.titleBgColor, b.bgColor, b.outSideCancelable, new Runnable() {
            @Override
            public void run() {
                if (b.listener != null) b.listener.onOptionsSelect(value(0), value(1), value(2), null);
            }
        });
        for (int i = 0; i < 3; i++) {
            final int column = i;
            NumberPicker p = new NumberPicker(b.context);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (b.linkage && column < 2) fill(column + 1, new int[3]);
                }
            });
            pickers[i] = p;
            dialog.content.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String label = b.labels[i];
            if (label != null && !label.isEmpty()) dialog.content.addView(PickerDialog.label(b.context, label));
        }
    }

    /** One column. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Linked columns: options2Items.get(i) follows item i of the first column, and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        items2 = options2Items;
        items3 = options3Items;
        fill(0, b.select);
    }

    public void show() {
        dialog.dialog.show();
    }

    public void dismiss() {
        dialog.dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.dialog.isShowing();
    }

    private int value(int column) {
        return pickers[column].getVisibility() == View.VISIBLE ? pickers[column].getValue() : 0;
    }

    /** Refills {@code column} and the ones after it, selecting {@code select[c]} in column c. */
    private void fill(int column, int[] select) {
        List<?> list = itemsOf(column);
        NumberPicker p = pickers[column];
        if (list == null) {
            p.setVisibility(View.GONE);
        } else {
            String[] shown = new String[Math.max(1, list.size())];
            shown[0] = "";
            for (int i = 0; i < list.size(); i++) shown[i] = String.valueOf(list.get(i));
            p.setVisibility(View.VISIBLE);
            p.setDisplayedValues(null);
            p.setMinValue(0);
            p.setMaxValue(shown.length - 1);
            p.setDisplayedValues(shown);
            p.setWrapSelectorWheel(b.cyclic[column]);
            p.setEnabled(!list.isEmpty());
            p.setValue(Math.max(0, Math.min(select[column], shown.length - 1)));
        }
        if (column < 2) fill(column + 1, select);
    }

    private List<?> itemsOf(int column) {
        if (column == 0) return items1;
        if (column == 1) {
            if (items2 == null) return null;
            if (!b.linkage) return items2.isEmpty() ? null : items2.get(0);
            List<T> level = at(items2, pickers[0].getValue());
            return level == null ? Collections.<T>emptyList() : level;
        }
        if (items3 == null) return null;
        if (!b.linkage) return items3.isEmpty() || items3.get(0).isEmpty() ? null : items3.get(0).get(0);
        List<List<T>> level = at(items3, pickers[0].getValue());
        List<T> leaf = level == null ? null : at(level, pickers[1].getValue());
        return leaf == null ? Collections.<T>emptyList() : leaf;
    }

    private static <E> E at(List<E> list, int i) {
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String title = "";
        private int subCalSize = 17;
        private int titleSize = 18;
        private int titleColor = Color.BLACK;
        private int submitColor = Color.parseColor("#057dff");
        private int cancelColor = Color.parseColor("#057dff");
        private int titleBgColor = Color.parseColor("#f5f5f5");
        private int bgColor = Color.WHITE;
        private int contentTextSize = 18;
        private String[] labels = {"", "", ""};
        private boolean[] cyclic = {false, false, false};
        private int[] select = {0, 0, 0};
        private boolean linkage = true;
        private boolean outSideCancelable = true;
        private boolean dialogStyle;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        /** Shown after each column when not empty. */
        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        /** Whether the later columns follow the first (default true). */
        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            select = new int[]{option1, 0, 0};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            select = new int[]{option1, option2, option3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            dialogStyle = dialog;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
