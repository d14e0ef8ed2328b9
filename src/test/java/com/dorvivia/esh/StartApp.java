/*
 * Starts the app's launcher activity under Robolectric against a local StandInServer, waits until
 * its network and main-thread work have settled, then draws the window into a PNG and prints the
 * visible texts. start() points AppConfig.SERVER_URL at the server and, unless esh.user is empty,
 * saves the login under pCustID and pPassword, both before the activity is built. It reads
 * OkHttp's private static client by reflection to watch its dispatcher. printTexts then walks the
 * laid-out view tree depth-first.
 */
package com.dorvivia.esh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.utils.OkHttp;
import com.dorvivia.esh.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import server.StandInServer;

/**
 * The start (mvn test -Pstart): the stand-in server on this machine, then the app from its
 * launcher as a user whose login was saved (-Desh.user, empty for a guest). Saves a screenshot
 * under target/ and prints the texts on screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from esh.port and defaults to 8765; a non-numeric value makes parseInt
        // throw NumberFormatException.
        StandInServer server = StandInServer.start(Integer.parseInt(System.getProperty("esh.port", "8765")));
        AppConfig.SERVER_URL = "http://127.0.0.1:" + server.port() + "/";
        // Defaults to "1", so a user is saved unless the property is given empty (-Desh.user=),
        // which leaves a guest.
        String user = System.getProperty("esh.user", "1");
        if (!TextUtils.isEmpty(user)) {
            SpUtil.setShare(RuntimeEnvironment.getApplication(), "pCustID", user);
            SpUtil.setShare(RuntimeEnvironment.getApplication(), "pPassword", "123456");
        }

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // get(null) reads mClient as a static field, so the dispatcher watched below is that one
        // shared client's.
        Field client = OkHttp.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        // until the answers, the chat's login and the calls they lead to have arrived
        int quiet = 0;
        // Each round sleeps 30 ms and runs pending main-looper tasks; any running or queued call,
        // or a task still pending, resets quiet to 0, so the loop ends only after five idle rounds
        // in a row, at least 150 ms after the last work.
        do {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        } while (quiet < 5);

        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 1080x1920, the same size as
        // the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ", user: "
                + (AppConfig.UserBean == null ? "guest" : AppConfig.UserBean.getName() + " (" + AppConfig.UserBean.getID() + ")"));
        printTexts(root);
        System.out.println("== screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
