/*
 * Shared chat helper. init must be called first: it keeps the application context and builds the
 * Notifier that sounds and vibrates for new messages. login and logout go straight to EMClient;
 * login brings its result back to the main thread through MainHandler before running the caller's
 * follow-up.
 */
package com.dorvivia.esh.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 环信（聊天）辅助单例：保存应用 Context、提供新消息提醒、登录和退出登录。
 */
public class DemoHelper {

    /**
     * Created lazily by the synchronized getInstance, so all callers share one helper.
     */
    private static DemoHelper instance = null;

    private Context appContext;
    private Notifier notifier;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 应用启动时调用（MyApplication.onCreate）
     */
    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Calling init again replaces the Notifier and resets its one-second throttle.
        notifier = new Notifier(appContext);
    }

    /**
     * 新消息提醒（震动 + 系统默认通知音）
     */
    public synchronized Notifier getNotifier() {
        // Used before init, this builds a Notifier with a null context, whose alerts then return
        // at once.
        if (notifier == null) {
            notifier = new Notifier(appContext);
        }
        return notifier;
    }

    /**
     * 用手机号登录聊天账号；成功后，或提示失败原因后，在主线程执行 then（聊天登录失败不影响账号登录）
     */
    public void login(String username, String password, final Runnable then) {
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // then runs on the main thread after a successful chat login.
                MainHandler.getInstance().post(then);
            }

            @Override
            public void onError(int code, final String message) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(appContext, "聊天登录失败：" + message);
                        // then still runs after a failure, once the toast is shown.
                        then.run();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 退出聊天账号；回调在非主线程。
     *
     * @param unbindDeviceToken 是否解绑推送
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * 新消息提醒：1 秒内只提醒一次；静音模式不提醒，震动模式只震动。
     */
    public static class Notifier {
        /**
         * Alerts closer together than this are dropped: messages at 1000 and 1500 ms alert once,
         * one at 2000 ms alerts again.
         */
        private static final long MIN_INTERVAL = 1000;
        /**
         * Vibrator pattern: wait 0 ms, vibrate 180, pause 80, vibrate 120; -1 below plays it once.
         */
        private static final long[] VIBRATE_PATTERN = {0, 180, 80, 120};

        private final Context context;
        private long lastNotifyTime;
        private Ringtone ringtone;

        Notifier(Context context) {
            this.context = context;
        }

        public synchronized void vibrateAndPlayTone(EMMessage message) {
            if (context == null) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime < MIN_INTERVAL) {
                return;
            }
            // The time is recorded before the ringer check, so a message in silent mode also
            // starts a new one-second window.
            lastNotifyTime = now;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Without an AudioManager the device is treated as in normal ringer mode.
            int ringerMode = audioManager != null ? audioManager.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(VIBRATE_PATTERN, -1);
                }
            } catch (Exception e) {
                // 没有 VIBRATE 权限时不震动
            }
            // Vibrate mode stops here, after vibrating and without a sound.
            if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                return;
            }
            try {
                // The default notification tone is looked up once and reused by later alerts.
                if (ringtone == null) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(context, uri);
                }
                // A tone still playing is not restarted.
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone.play();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
