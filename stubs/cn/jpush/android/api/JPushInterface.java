// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the push service can't be had here):
// the calls do nothing. Pushes are the broadcasts with the actions
// "cn.jpush.android.intent.NOTIFICATION_RECEIVED" and "cn.jpush.android.intent.NOTIFICATION_OPENED"
// and the extra "cn.jpush.android.EXTRA" that receiver/MyJpushReceiver handles.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean enable) {
    }

    /**
     * Starts no push service, unlike JPush.
     */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
