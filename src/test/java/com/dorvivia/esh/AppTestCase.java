package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.fragment.OneFragment;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;
import com.dorvivia.esh.utils.SpUtil;
import com.dorvivia.esh.weight.BadgeView;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;

/**
 * Starts the stand-in server on a free port of this machine and points the app at it; the
 * helpers the screens' tests share.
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
        // Port 0 lets the system pick a free port, which server.port() then reports.
        server = StandInServer.start(0);
        AppConfig.SERVER_URL = "http://127.0.0.1:" + server.port() + "/";
        // Static fields keep their values between tests in the same JVM, so the user and unread
        // count are reset here.
        AppConfig.UserBean = null;
        AppConfig.UNREAD_NO = null;
    }

    /**
     * Lets the calls still on their way answer inside this test, so that no answer reaches the
     * next test while Robolectric is still setting it up, and ends logged out of the chat. The
     * activities of this test stop hearing EventBus's events.
     */
    @After
    public void stopServer() throws Exception {
        // Order matters: calls must finish while the server still answers. chatLogout drains calls
        // before logging out, and callsAnswered drains whatever the logout started.
        chatLogout();
        callsAnswered();
        server.stop();
        // With defaultInstance null, EventBus.getDefault() builds a new bus, so subscribers this
        // test registered are dropped.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected void callsAnswered() throws Exception {
        Field client = OkHttp.class.getDeclaredField("mClient");
        client.setAccessible(true);
        // get(null) works only because mClient is static.
        final Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        // Both counts must be zero: queued calls haven't started yet and would still answer later.
        waitFor("the calls on their way", () -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        // Runs the callbacks the finished calls posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat stand-in lives as long as the test JVM: each test starts with it empty. */
    @Before
    public void emptyChat() throws Exception {
        Field store = EMChatManager.class.getDeclaredField("store");
        store.setAccessible(true);
        ((Map<?, ?>) store.get(EMClient.getInstance().chatManager())).clear();
    }

    /**
     * Logs the chat stand-in out, as a new start of the app begins, once the answers on their way,
     * which may log it in again from a saved login, have arrived.
     */
    private void chatLogout() throws Exception {
        callsAnswered();
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true, null);
            // Polled, so a logout that completes on another thread still counts.
            waitFor("the chat logout", () -> !EMClient.getInstance().isLoggedInBefore());
        }
    }

    /**
     * Starts MainActivity with the intent (null: as the launcher does). The location
     * permission's request at the start is no screen of the app and is taken off the started list.
     */
    protected ActivityController<MainActivity> startMain(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowActivity main = shadowOf(controller.get());
        // Only intents without a component are dropped, and only from the head; the first explicit
        // start stays for the test.
        while (main.peekNextStartedActivity() != null && main.peekNextStartedActivity().getComponent() == null) {
            main.getNextStartedActivity();
        }
        return controller;
    }

    /**
     * Starts the app anew as a seed user whose login was saved before: MainActivity restores it,
     * loads the user into AppConfig.UserBean and logs the chat in again.
     */
    protected MainActivity loginAs(String custId) throws Exception {
        return loginAs(custId, null).get();
    }

    /** As loginAs(custId), with the intent, keeping the controller to hand MainActivity new intents. */
    protected ActivityController<MainActivity> loginAs(final String custId, Intent intent) throws Exception {
        // Without this, isLoggedInBefore could already be true from an earlier login, and the wait
        // below would pass before the new login.
        chatLogout();
        // MainActivity restores the login from these keys; every user here shares this password.
        SpUtil.setShare(RuntimeEnvironment.getApplication(), "pCustID", custId);
        SpUtil.setShare(RuntimeEnvironment.getApplication(), "pPassword", "123456");
        // Cleared so the wait below sees the user loaded now and not one left over.
        AppConfig.UserBean = null;
        ActivityController<MainActivity> controller = startMain(intent);
        waitFor("the user " + custId, () -> AppConfig.UserBean != null && custId.equals(AppConfig.UserBean.getID()));
        waitFor("the chat login", () -> EMClient.getInstance().isLoggedInBefore());
        return controller;
    }

    /**
     * Runs the main looper until the condition holds, as answers from the server arrive there.
     */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of 10 s, at 20 ms rounds about 500 tries.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Answers are posted to the main looper and only run when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition turning true at the end still passes;
        // otherwise the message names what was awaited.
        assertTrue("timed out waiting for " + what, condition.call());
    }

    protected void waitForToast(String text) throws Exception {
        // Only the latest toast counts; a matching toast shown earlier in the test already
        // satisfies it.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Lets the answers already on their way arrive.
     */
    protected void settle() throws Exception {
        // A fixed pause of about 25 × 20 ms = 0.5 s with no condition; answers slower than that
        // are not waited for.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected interface Request {
        void send(HttpCallback callback);
    }

    /** Sends a request through one of the app's models and waits for the server's answer. */
    protected String call(Request request) throws Exception {
        // An array, because the anonymous callback can write into it but not into a local
        // variable.
        final String[] out = new String[1];
        request.send(new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                out[0] = response;
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure also gives a non-null result, so the wait ends either way and the
                // caller sees the "failed: " prefix.
                out[0] = "failed: " + errorMsg;
            }
        });
        // If neither callback is ever called, this times out after 10 s.
        waitFor("the server's answer", () -> out[0] != null);
        return out[0];
    }

    /**
     * A phone with a camera app, its permissions granted. FileProvider keeps the roots it first
     * read, another test's files folder, for the JVM's life: forgotten, the camera's files resolve
     * in this test's own folder.
     */
    protected static void installCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Lets resolving ACTION_IMAGE_CAPTURE find an app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // sCache is static; clearing it makes FileProvider read its roots again for this test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Clicks guarded by CommonUtils.isFastClick need half a second of wall time since the last one. */
    protected static void slowClick(View v) throws Exception {
        // 10 ms of margin past the half second.
        Thread.sleep(510);
        v.performClick();
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        // A null component (an implicit intent) throws here rather than failing the assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent next(Activity from, Class<? extends Activity> type) {
        // Consumes the intent, so each call checks the next one started.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The home tab's page in MainActivity. */
    protected static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneFragment) return f.getView();
        }
        throw new AssertionError("the home tab is not shown");
    }

    /** The badge BadgeView put beside the home tab's message icon's text. */
    protected static BadgeView badge(View home) {
        // The badge is a sibling of R.id.message in the same parent.
        ViewGroup box = (ViewGroup) home.findViewById(R.id.message).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof BadgeView) return (BadgeView) box.getChildAt(i);
        }
        throw new AssertionError("no badge");
    }

    /** The view of the activity's fragment of this type, once it has one. */
    protected View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        waitFor("the page " + type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** The content of the latest popup window. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into the comment box that is open and publishes. */
    protected static void publish(String text) throws Exception {
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.input_comment)).setText(text);
        slowClick(box.findViewById(R.id.btn_publish_comment));
    }

    /** Lays the window out on a phone-sized screen. */
    protected static void layout(View v) {
        View root = v.getRootView();
        // Without measure and layout, RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lays the window out and returns the list's row. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        // Null for a row outside the 1920 px screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Lays the window out and drags the refresh layout upwards, as a finger pulling for more. */
    protected static void dragUp(View refresh) {
        layout(refresh);
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t; the finger moves 600 px up (y 1500 to 900) in 50 ms,
        // then lifts at 100 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 900, 0));
    }

    /** Sets the latest time picker to this minute (month 1-12) and presses 确定. */
    protected static void pickTime(int year, int month, int day, int hour, int minute) {
        Dialog d = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0: month 5 becomes 4.
        find(d.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        List<NumberPicker> wheels = wheels(d);
        // The first two shown wheels outside the DatePicker are taken as hour, then minute.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        submit(d);
    }

    /** Presses the dialog's 确定. */
    protected static void submit(Dialog d) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "确定"; the first match is
        // pressed, and none found throws.
        d.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The shown NumberPickers of a dialog, outside its DatePicker. */
    protected static List<NumberPicker> wheels(Dialog d) {
        List<NumberPicker> l = new ArrayList<>();
        collect(d.getWindow().getDecorView(), l);
        return l;
    }

    private static void collect(View v, List<NumberPicker> l) {
        if (v instanceof NumberPicker) {
            // Hidden wheels are skipped, so indexes count only the shown ones.
            if (v.getVisibility() == View.VISIBLE) l.add((NumberPicker) v);
        } else if (v instanceof ViewGroup && !(v instanceof DatePicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first; the view itself is checked before its children.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
