// Stand-in for Hyphenate's com.hyphenate.util.EMLog (chat SDK not servable here): logs to android.util.Log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
