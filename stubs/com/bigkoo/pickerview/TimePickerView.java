// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.TimePickerView and its Builder (not
// served): a bottom dialog with Android's DatePicker (spinners) and NumberPickers for the hour,
// minute and second, shown as setType asks; submit calls OnTimeSelectListener with the picked time.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private final PickerDialog dialog;
    private final DatePicker datePicker;
    private final NumberPicker[] clock = new NumberPicker[3];

    private TimePickerView(Builder builder) {
        b = builder;
        dialog = new PickerDialog(b, new Runnable() {
            @Override
            public void run() {
                if (b.listener != null) b.listener.onTimeSelect(getTime(), null);
            }
        });
        boolean[] t = b.type;
        // Any one of year, month or day shows the whole DatePicker with all three fields, unlike
        // the library, which shows only the columns setType turns on.
        if (t[0] || t[1] || t[2]) {
            datePicker = new DatePicker(b.context, null, 0, android.R.style.Widget_DatePicker);
            datePicker.setCalendarViewShown(false);
            dialog.content.addView(datePicker);
        } else {
            datePicker = null;
        }
        int[] max = {23, 59, 59};
        for (int i = 0; i < 3; i++) {
            if (!t[3 + i]) continue;
            NumberPicker p = new NumberPicker(b.context);
            p.setMinValue(0);
            p.setMaxValue(max[i]);
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format("%02d", value);
                }
            });
            p.setWrapSelectorWheel(b.cyclic);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            clock[i] = p;
            dialog.content.addView(p, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            String label = b.labels[3 + i];
            if (label != null && !label.isEmpty()) dialog.content.addView(PickerDialog.label(b.context, label));
        }
        setDate(Calendar.getInstance());
    }

    public void show() {
        dialog.dialog.show();
    }

    /** Puts the pickers on this time. */
    public void setDate(Calendar c) {
        if (c == null) return;
        if (datePicker != null) {
            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        int[] v = {c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < 3; i++) if (clock[i] != null) clock[i].setValue(v[i]);
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        Calendar now = Calendar.getInstance();
        if (datePicker != null) {
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        } else {
            c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        if (clock[0] != null) c.set(Calendar.HOUR_OF_DAY, clock[0].getValue());
        if (clock[1] != null) c.set(Calendar.MINUTE, clock[1].getValue());
        if (clock[2] != null) c.set(Calendar.SECOND, clock[2].getValue());
        return c.getTime();
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        Builder self() {
            return this;
        }

        /** Year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            if (type != null && type.length == 6) this.type = type.clone();
            return this;
        }

        /** Labels of the hour, minute and second pickers (the date picker shows its own). */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * Ignored in this stub, as are the other styling setters down to setDecorView, each of
         * which the library applies to its wheels or their container.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float m) {
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        public Builder setBackgroundId(int id) {
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
