// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.OptionsPickerView and its Builder (not
// served): a bottom dialog with up to three NumberPickers (linked: the second and third follow the
// first); submit calls OnOptionsSelectListener with the picked indexes.
package com.bigkoo.pickerview;

import android.content.Context;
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
        dialog = new PickerDialog(b, new Runnable() {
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

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private String[] labels = {"", "", ""};
        private boolean[] cyclic = {false, false, false};
        private int[] select = {0, 0, 0};
        private boolean linkage = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        Builder self() {
            return this;
        }

        /**
         * Ignored in this stub, whereas the library sets the text size of its wheels with it.
         */
        public Builder setContentTextSize(int size) {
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

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
