// Part of the stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): the settings
// both pickers' Builders share, read by PickerDialog; the sizes and the dialog style are ignored.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;

abstract class PickerBuilder<B extends PickerBuilder<B>> {
    final Context context;
    String submitText = "确定";
    String cancelText = "取消";
    String title = "";
    int titleColor = Color.BLACK;
    int submitColor = Color.parseColor("#057dff");
    int cancelColor = Color.parseColor("#057dff");
    int titleBgColor = Color.parseColor("#f5f5f5");
    int bgColor = Color.WHITE;
    boolean outSideCancelable = true;

    PickerBuilder(Context context) {
        this.context = context;
    }

    abstract B self();

    public B setSubmitText(String text) {
        submitText = text;
        return self();
    }

    public B setCancelText(String text) {
        cancelText = text;
        return self();
    }

    public B setTitleText(String text) {
        title = text;
        return self();
    }

    /**
     * Ignored in this stub, whereas the library sizes the submit and cancel text with it;
     * setTitleSize and isDialog below are ignored too.
     */
    public B setSubCalSize(int size) {
        return self();
    }

    public B setTitleSize(int size) {
        return self();
    }

    public B setTitleColor(int color) {
        titleColor = color;
        return self();
    }

    public B setSubmitColor(int color) {
        submitColor = color;
        return self();
    }

    public B setCancelColor(int color) {
        cancelColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        bgColor = color;
        return self();
    }

    public B setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return self();
    }

    public B isDialog(boolean dialog) {
        return self();
    }
}
