package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MyApplication;
import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * The start: MainActivity with its tabs, the version check, a saved login and the unread counts.
 */
public class MainTest extends AppTestCase {

    private HttpServer mFixed;

    @After
    public void stopFixedServer() {
        if (mFixed != null) mFixed.stop(0);
    }

    @Test
    public void opensWithTabsAndChecksTheVersion() throws Exception {
        AppConfig.mVersionNo = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_one)).getText().toString());
        assertEquals("发现", ((TextView) activity.findViewById(R.id.tab_two)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tab_three)).getText().toString());
        waitFor("the version", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1.0".equals(AppConfig.mVersionNo);
            }
        });
        assertNull("a guest has no user", AppConfig.UserBean);
    }

    @Test
    public void savedLoginLoadsTheUserAndTheUnreadCounts() throws Exception {
        loginAs("1");
        assertEquals("张会长", AppConfig.UserBean.getName());
        waitFor("the unread counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppConfig.UNREAD_NO != null && AppConfig.UNREAD_NO.getSystemCount() == 1;
            }
        });
    }

    @Test
    public void transportFailureIsToasted() throws Exception {
        AppConfig.SERVER_URL = "http://127.0.0.1:1/";
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast("网络连接失败，请稍后重试");
    }

    @Test
    public void failedAnswersShowTheirMessage() throws Exception {
        // nResul other than 1: the top-level sMessage, here of the version check at the start
        answerEverything("{\"nResul\":0,\"sMessage\":\"系统繁忙\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForToast("系统繁忙");
        // state other than "00": Data.message, and no counts
        answerEverything("{\"nResul\":1,\"sMessage\":\"\",\"Data\":{\"state\":\"01\",\"message\":\"用户不存在\"}}");
        unreadCountsOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitForToast("用户不存在");
        assertNull(AppConfig.UNREAD_NO);
    }

    /** A version check answered with an empty list flags no update. */
    @Test
    public void emptyVersionListFlagsNoUpdate() throws Exception {
        answerEverything("{\"nResul\":1,\"sMessage\":\"\",\"Data\":{\"state\":\"00\",\"message\":\"\",\"dataList\":[]}}");
        AppConfig.mVersion = false;
        Method getVersion = MyApplication.class.getDeclaredMethod("getVersion");
        getVersion.setAccessible(true);
        getVersion.invoke(MyApplication.getInstance());
        callsAnswered();
        assertFalse(AppConfig.mVersion);
    }

    /**
     * Asks for the unread counts as the location permission's answer does for a loaded user.
     */
    private void unreadCountsOf(MainActivity activity) {
        UserOutBean user = new UserOutBean();
        user.setID("1");
        AppConfig.UserBean = user;
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    /**
     * A server on this machine that gives every request the same answer.
     */
    private void answerEverything(final String body) throws Exception {
        if (mFixed != null) mFixed.stop(0);
        final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        mFixed = http;
        AppConfig.SERVER_URL = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }
}
