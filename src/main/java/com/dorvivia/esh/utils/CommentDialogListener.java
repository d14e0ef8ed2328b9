/*
 * Callbacks for a comment or reply dialog: when it shows, when publish is pressed, and when it is
 * dismissed.
 */
package com.dorvivia.esh.utils;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 评论和回复对话框回调接口
 */

public interface CommentDialogListener {
    void onShow(int[] location);

    void onClickPublish(Dialog dialog, EditText view, TextView textView);

    void onDismiss();
}
