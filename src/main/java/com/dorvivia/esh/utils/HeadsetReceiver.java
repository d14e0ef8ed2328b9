/*
 * Turns a headset broadcast's int extras into booleans, where any non-zero value is true, then
 * logs and toasts a summary.
 */
package com.dorvivia.esh.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 耳机拔插事件广播
        boolean isPlugIn = false;
        // A missing extra defaults to 0 and reads as unplugged.
        if (intent.getIntExtra("state", 0) == 0)
            isPlugIn = false;
        else
            isPlugIn = true;

        String microphoneStr = intent.getStringExtra("name");

        boolean hasMicrophone = false;

        // The same zero-means-false rule applies to the microphone flag.
        if (intent.getIntExtra("microphone", 0) == 0)
            hasMicrophone = false;
        else
            hasMicrophone = true;

        String info = String.format("耳机插入: %b, 有麦克风: %b", isPlugIn,
                hasMicrophone);
        EMLog.d("HeadsetReceiver", info);
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}
