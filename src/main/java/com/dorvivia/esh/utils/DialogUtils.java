/*
 * Builds and shows a centred, title-less dialog around a given view, sized to 80% of the screen
 * width and as tall as its content.
 */
package com.dorvivia.esh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvivia.esh.R;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 显示一个无标题、以 contentView 为内容的居中对话框（宽为屏幕的 80%）。
     * contentView 成为对话框的内容，因此可以用 dialog.findViewById 查找其中的控件。
     *
     * @param cancelable             返回键能否关闭
     * @param canceledOnTouchOutside 点击外部能否关闭
     * @return 已显示的对话框
     */
    public static Dialog showDialogNoTitle(Context context, View contentView, boolean cancelable, boolean canceledOnTouchOutside) {
        Dialog dialog = new Dialog(context, R.style.SharedNoTitleDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example a 1080 px wide screen gives an 864 px wide dialog.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // For a finishing Activity the dialog is built but not shown, and the unshown dialog is
        // still returned.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
