// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (share service not servable here). The
// only platforms are WeChat's, and WeChat isn't installed here: share() answers the listener with
// onError on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * Always answers onError, even where ShareSDK would share.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_SHARE,
                        new IllegalStateException("WechatClientNotExistException: WeChat is not installed"));
            }
        });
    }

    /** Nothing is shared here: the settings are ignored. */
    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setImageData(Bitmap imageData) {
        }
    }
}
