package com.dorvivia.esh.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, for getting back to the UI from other threads.
 */
public class MainHandler extends Handler {

    private static MainHandler mInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so that threads calling at once get one shared instance. Posted Runnables run
     * on the main looper.
     */
    public static synchronized MainHandler getInstance() {
        if (mInstance == null) mInstance = new MainHandler();
        return mInstance;
    }
}
