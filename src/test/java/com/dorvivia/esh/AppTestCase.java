package com.dorvivia.esh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dorvivia.esh.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import android.content.Context;

import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.utils.OkHttp;
import com.dorvivia.esh.utils.SpUtil;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Starts the stand-in server on a free port of this machine and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    /**
     * Also loads Robolectric's native graphics on the test thread: started first on one of
     * Glide's or the views' decoding threads, it can't find its classes and aborts.
     */
    @Before
    public void startServer() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        server = StandInServer.start(0);
        AppConfig.SERVER_URL = "http://127.0.0.1:" + server.port() + "/";
        AppConfig.UserBean = null;
        AppConfig.UNREAD_NO = null;
    }

    /**
     * Lets the calls still on their way answer inside this test, so that no answer reaches the
     * next test while Robolectric is still setting it up.
     */
    @After
    public void stopServer() throws Exception {
        Field client = OkHttp.class.getDeclaredField("mClient");
        client.setAccessible(true);
        final Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor("the calls on their way", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Starts the app as a user whose login was saved before: MainActivity restores it and loads
     * the user into AppConfig.UserBean.
     */
    protected MainActivity loginAs(final String custId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.setShare(context, "pCustID", custId);
        AppConfig.UserBean = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the location permission's request at the start is no screen of the app
        while (shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
        }
        waitFor("the user " + custId, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppConfig.UserBean != null && custId.equals(AppConfig.UserBean.getID());
            }
        });
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, as answers from the server arrive there.
     */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /**
     * Lets the answers already on their way arrive.
     */
    protected void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
