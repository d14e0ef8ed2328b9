/*
 * Handles push broadcasts for two actions: a notification being received and a notification being
 * opened. Both handlers read the "cn.jpush.android.EXTRA" string as JSON, parse its "jsonData"
 * field as a second JSON object, and branch on its "PushType". On receipt, one counter on the
 * shared static AppConfig.UNREAD_NO bean is incremented and the bean is posted on the default
 * EventBus. On open, the matching activity is started. onReceive stores the context and a
 * background flag in fields before it dispatches, and both handlers read those fields.
 */
package com.dorvivia.esh.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.activity.NoticeActivity;
import com.dorvivia.esh.activity.ShMessageActivity;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义的极光推送广播接收类
 */
public class MyJpushReceiver extends BroadcastReceiver {
    /**
     * Reassigned on every broadcast and read by openNotification, so it only holds meaning while
     * the current onReceive call runs.
     */
    private Context mContext;
    /**
     * Decides how openNotification builds its Intent: by activity class in the foreground, or by
     * an explicit component name in the background.
     */
    private boolean mIsBackground;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // Evaluated before dispatch, so the choice in openNotification reflects the app state when
        // the broadcast arrived.
        mIsBackground = CommonUtils.isApplicationBroughtToBackground(mContext);
        Bundle bundle;
        try {
            bundle = intent.getExtras();
            String action = intent.getAction();
            // Any other action is ignored. If the extras bundle is null, the handlers throw before
            // entering their own try blocks, so that case ends in the catch below.
            if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
                //收到通知
                receiveNotice(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
                //点击通知打开操作
                openNotification(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void receiveNotice(Bundle bundle) {
        // JSONObject.getString throws when a key is absent, so a missing "jsonData" or "PushType"
        // goes to the catch. The isEmpty checks only stop keys that are present with empty values.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // The payload is JSON nested as a string, so the value is parsed a second time
                // below.
                String jsonData = jsonObject.getString("jsonData");
                if (TextUtils.isEmpty(jsonData)) {
                    return;
                }
                JSONObject dataJson = new JSONObject(jsonData);
                String pushType = dataJson.getString("PushType");
                // On receipt only TS002, TS003 and TS004 change a counter. TS001 and unknown types
                // are dropped silently.
                if (TextUtils.isEmpty(pushType)) {
                    return;
                }
                // PushType   TS002:新朋友申请推送  TS003:异常上报推送 TS004:私密圈推送
                if (pushType.equals("TS002")) {//好友申请
                    // Created lazily, so the first push of any type still has a bean to count
                    // into.
                    if (AppConfig.UNREAD_NO == null) {
                        AppConfig.UNREAD_NO = new UnReadOutBean();
                    }
                    // For example, a system count of 2 becomes 3, and then the same shared bean
                    // instance is posted, not a copy.
                    int count = AppConfig.UNREAD_NO.getSystemCount();
                    count = count + 1;
                    AppConfig.UNREAD_NO.setSystemCount(count);
                    EventBus.getDefault().post(AppConfig.UNREAD_NO);
                } else if (pushType.equals("TS003")) {//异常上报
                    if (AppConfig.UNREAD_NO == null) {
                        AppConfig.UNREAD_NO = new UnReadOutBean();
                    }
                    // Same pattern as above, but for the report counter.
                    int count = AppConfig.UNREAD_NO.getReportCount();
                    count = count + 1;
                    AppConfig.UNREAD_NO.setReportCount(count);
                    EventBus.getDefault().post(AppConfig.UNREAD_NO);
                } else if (pushType.equals("TS004")) {//私密圈
                    if (AppConfig.UNREAD_NO == null) {
                        AppConfig.UNREAD_NO = new UnReadOutBean();
                    }
                    // Same pattern, but for the notice counter.
                    int count = AppConfig.UNREAD_NO.getNoticeCount();
                    count = count + 1;
                    AppConfig.UNREAD_NO.setNoticeCount(count);
                    EventBus.getDefault().post(AppConfig.UNREAD_NO);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openNotification(Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String jsonData = jsonObject.getString("jsonData");
                if (TextUtils.isEmpty(jsonData)) {
                    return;
                }
                JSONObject dataJson = new JSONObject(jsonData);
                String pushType = dataJson.getString("PushType");
                if (TextUtils.isEmpty(pushType)) {
                    return;
                }
                // PushType   TS001：系统通知  TS002:新朋友申请推送  TS003:异常上报推送 TS004:私密圈推送

                if (pushType.equals("TS001")) {
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver context is not an
                    // Activity.
                    if (!mIsBackground) {
                        Intent intent = new Intent(mContext, NoticeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        // The target is a fully qualified class name string combined with the
                        // packagename resource, so it must be kept in step with the activity's
                        // real name.
                        ComponentName componentName = new ComponentName(mContext.getResources().getString(R.string.packagename), "com.dorvivia.esh.activity.NoticeActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else if (pushType.equals("TS002")) {//朋友申请
                    // All three keys must be present. Otherwise getString throws and no activity
                    // is opened.
                    String imageUrl = dataJson.getString("ImageUrl");
                    String title = dataJson.getString("Title");
                    String requestId = dataJson.getString("RequestID");
                    if (!mIsBackground) {
                        // Here "type" is the String "2", while ShMessageActivity below receives an
                        // int, so each target must read the matching extra type.
                        Intent intent = new Intent(mContext, AddFriendActivity.class).putExtra("type", "2").putExtra("headimage", imageUrl).putExtra("name", title).putExtra("RequestID", requestId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        ComponentName componentName = new ComponentName(mContext.getResources().getString(R.string.packagename), "com.dorvivia.esh.activity.AddFriendActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.putExtra("type", "2").putExtra("headimage", imageUrl).putExtra("name", title).putExtra("RequestID", requestId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else if (pushType.equals("TS003")) {//异常上报
                    if (!mIsBackground) {
                        // Report pushes open ShMessageActivity with type 1. Private circle pushes
                        // (TS004) open the same activity with type 0.
                        Intent intent = new Intent(mContext, ShMessageActivity.class).putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        ComponentName componentName = new ComponentName(mContext.getResources().getString(R.string.packagename), "com.dorvivia.esh.activity.ShMessageActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else if (pushType.equals("TS004")) {//私密圈
                    if (!mIsBackground) {
                        Intent intent = new Intent(mContext, ShMessageActivity.class).putExtra("type", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        ComponentName componentName = new ComponentName(mContext.getResources().getString(R.string.packagename), "com.dorvivia.esh.activity.ShMessageActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.putExtra("type", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
