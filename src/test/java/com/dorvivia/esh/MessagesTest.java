package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.activity.ChatActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MessageActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.activity.NoticeActivity;
import com.dorvivia.esh.activity.ShMessageActivity;
import com.dorvivia.esh.activity.ShNoticeDetailActivity;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.fragment.ShHuiBaoFragment;
import com.dorvivia.esh.fragment.ShNoticeFragment;
import com.dorvivia.esh.mvp.model.AddFriendModel;
import com.dorvivia.esh.mvp.model.HuiBaoModel;
import com.dorvivia.esh.mvp.model.MainModel;
import com.dorvivia.esh.mvp.model.QunFaModel;
import com.hyphenate.chat.EMClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Messages: the hub, system notices, chamber notices and reports, chat, pushes and unread counts.
 */
public class MessagesTest extends AppTestCase {

    /** The home tab's message icon opens the hub; its system entry opens the notices, which read them. */
    @Test
    public void hubOpensSystemNoticesAndReadingLowersTheCount() throws Exception {
        MainActivity main = loginAs("1");
        waitFor("the unread counts", () -> AppConfig.UNREAD_NO != null);
        slowClick(main.findViewById(R.id.message_icon));
        MessageActivity hub = start(shadowOf(main).getNextStartedActivity(), MessageActivity.class);
        TextView systemNo = hub.findViewById(R.id.system_no);
        assertEquals("1", systemNo.getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.empty).getVisibility());

        hub.findViewById(R.id.system_lin).performClick();
        NoticeActivity notices = start(shadowOf(hub).getNextStartedActivity(), NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyleview);
        waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("欢迎使用恩施商会，完善名片让更多会员认识您。", text(row(list, 0), R.id.content));
        assertEquals(View.GONE, systemNo.getVisibility());
        assertEquals(0, unread("1").getInt("SystemCount"));
    }

    /** A friend request leaves a notice that opens AddFriendActivity; a swiped-in delete removes one. */
    @Test
    public void friendRequestNoticeOpensAcceptAndDeleteRemovesNotice() throws Exception {
        call(cb -> new AddFriendModel().getAddFriend("4", "1", "", cb));
        loginAs("1");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyleview);
        waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.layout_content).performClick();
        Intent accept = shadowOf(notices).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals("2", accept.getStringExtra("type"));
        assertEquals("赵女士", accept.getStringExtra("name"));
        assertTrue(accept.getStringExtra("RequestID").length() > 0);

        row(list, 1).findViewById(R.id.tv_delete).performClick();
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        NoticeActivity again = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recyleview);
        waitFor("the notices again", () -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 1);
    }

    /** Load-more past the last page says so. */
    @Test
    public void noticesLoadMoreAtLastPage() throws Exception {
        loginAs("1");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyleview);
        waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        dragUp(notices.findViewById(R.id.refreshLayout));
        waitFor("the bottom toast", () -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A chamber notice sent with QunFa reaches its recipient unread, and its detail reads it. */
    @Test
    public void chamberNoticeReceivedAndRead() throws Exception {
        call(cb -> new QunFaModel().tongZhi("2", "2", "月度例会", "周五下午三点开会", "2024-06-07 15:00", "2024-06-07 17:00", "3", cb));
        MainActivity main = loginAs("3");
        waitFor("the unread counts", () -> AppConfig.UNREAD_NO != null && AppConfig.UNREAD_NO.getNoticeCount() == 1);

        slowClick(main.findViewById(R.id.message_icon));
        MessageActivity hub = start(shadowOf(main).getNextStartedActivity(), MessageActivity.class);
        assertEquals("1", ((TextView) hub.findViewById(R.id.sh_no)).getText().toString());
        hub.findViewById(R.id.sh_lin).performClick();
        ShMessageActivity sh = start(shadowOf(hub).getNextStartedActivity(), ShMessageActivity.class);
        RecyclerView list = fragmentView(sh, ShNoticeFragment.class).findViewById(R.id.recyleview);
        waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View item = row(list, 0);
        assertEquals("月度例会", text(item, R.id.title));
        assertEquals(View.VISIBLE, item.findViewById(R.id.um_read).getVisibility());
        assertEquals(0, AppConfig.UNREAD_NO.getNoticeCount());

        item.findViewById(R.id.lin).performClick();
        ShNoticeDetailActivity detail = start(shadowOf(sh).getNextStartedActivity(), ShNoticeDetailActivity.class);
        waitFor("the detail", () -> "周五下午三点开会".equals(text(detail, R.id.content)));
        assertEquals("李秘书", text(detail, R.id.name));
        assertEquals("开始时间：2024/06/07 15:00", text(detail, R.id.start_time));
        assertEquals(0, unread("3").getInt("NoticeCount"));
    }

    /** A report with an attachment, opened as the TS003 push opens it; the attachment downloads. */
    @Test
    public void reportDetailDownloadsItsAttachment() throws Exception {
        String up = call(cb -> new HuiBaoModel().upFile("2", Base64.encodeToString("周报内容".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "plan.txt", "txt", cb));
        String url = new JSONObject(up).getJSONObject("Data").getString("fileUrl");
        call(cb -> new HuiBaoModel().huiBao("2", "2", "本周走访三家企业", url + ",1", "3", cb));
        loginAs("3");
        assertEquals(1, unread("3").getInt("ReportCount"));

        ShMessageActivity sh = Robolectric.buildActivity(ShMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShMessageActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView list = fragmentView(sh, ShHuiBaoFragment.class).findViewById(R.id.recyleview);
        waitFor("the reports", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.lin).performClick();
        ShNoticeDetailActivity detail = start(shadowOf(sh).getNextStartedActivity(), ShNoticeDetailActivity.class);
        LinearLayout annexes = detail.findViewById(R.id.add_lin);
        waitFor("the annexes", () -> annexes.getChildCount() == 1);
        assertEquals("李秘书的汇报", text(detail, R.id.title_huibao));
        assertEquals("plan.txt", text(annexes.getChildAt(0), R.id.name));
        assertEquals(0, unread("3").getInt("ReportCount"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        annexes.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login).performClick();
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "plan.txt");
        waitFor("the download", () -> file.isFile() && file.length() > 0);
        assertEquals("周报内容", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        sh.findViewById(R.id.part_1).performClick();
        assertEquals(0, ((ViewPager) sh.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A message from the other side raises the chat count; the chat reads it and the next one as it comes. */
    @Test
    public void chatReceivesAndReads() throws Exception {
        MainActivity main = loginAs("1");
        EMClient.getInstance().chatManager().deliverIncomingText("13800000002", "在吗");
        waitFor("the chat count", () -> AppConfig.UNREAD_NO != null && AppConfig.UNREAD_NO.getChatCount() == 1);

        slowClick(main.findViewById(R.id.message_icon));
        MessageActivity hub = start(shadowOf(main).getNextStartedActivity(), MessageActivity.class);
        RecyclerView chats = hub.findViewById(R.id.recyleview);
        View item = row(chats, 0);
        assertEquals("13800000002", text(item, R.id.name));
        assertEquals("在吗", text(item, R.id.content));
        assertEquals("1", text(item, R.id.no));

        item.findViewById(R.id.lin).performClick();
        ChatActivity chat = start(shadowOf(hub).getNextStartedActivity(), ChatActivity.class);
        assertEquals(0, AppConfig.UNREAD_NO.getChatCount());
        assertEquals(View.GONE, row(chats, 0).findViewById(R.id.no).getVisibility());
        RecyclerView messages = chat.findViewById(R.id.recyleview);
        assertEquals(1, messages.getAdapter().getItemCount());

        EMClient.getInstance().chatManager().deliverIncomingText("13800000002", "好的");
        settle();
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    /** Started with a saved login, 我的好友 → 李秘书 → 聊天 sends without a new login. */
    @Test
    public void chatWorksAfterAStartWithASavedLogin() throws Exception {
        loginAs("1");
        MyFriendsActivity friends = start(new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class).putExtra("type", 1), MyFriendsActivity.class);
        ListView list = friends.findViewById(R.id.listview);
        waitFor("my friends", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.lin).performClick();
        ZhuYeActivity profile = start(next(friends, ZhuYeActivity.class), ZhuYeActivity.class);
        waitFor("the profile", () -> "李秘书".equals(text(profile, R.id.name)));
        slowClick(profile.findViewById(R.id.btn));
        ChatActivity chat = start(next(profile, ChatActivity.class), ChatActivity.class);

        send(chat, "你好");
        settle();
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recyleview)).getAdapter().getItemCount());
        assertNotEquals("聊天服务未登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNotEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    /** What 张会长 sends stands unread with 李秘书 at her next start, and her answer reaches him. */
    @Test
    public void messagesReachTheOtherAccount() throws Exception {
        loginAs("1");
        ChatActivity chat = start(toChat("13800000002"), ChatActivity.class);
        send(chat, "明天开会");
        send(chat, "下午三点");

        MainActivity main = loginAs("2");
        waitFor("the chat count", () -> AppConfig.UNREAD_NO != null && AppConfig.UNREAD_NO.getChatCount() == 2);
        assertEquals("" + (AppConfig.UNREAD_NO.getSystemCount() + AppConfig.UNREAD_NO.getNoticeCount()
                + AppConfig.UNREAD_NO.getReportCount() + 2), badge(home(main)).getText().toString());
        slowClick(main.findViewById(R.id.message_icon));
        MessageActivity hub = start(shadowOf(main).getNextStartedActivity(), MessageActivity.class);
        View item = row(hub.findViewById(R.id.recyleview), 0);
        assertEquals("13800000001", text(item, R.id.name));
        assertEquals("下午三点", text(item, R.id.content));
        assertEquals("2", text(item, R.id.no));
        item.findViewById(R.id.lin).performClick();
        ChatActivity answer = start(shadowOf(hub).getNextStartedActivity(), ChatActivity.class);
        assertEquals(2, ((RecyclerView) answer.findViewById(R.id.recyleview)).getAdapter().getItemCount());
        send(answer, "收到");

        loginAs("1");
        MessageActivity his = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View reply = row(his.findViewById(R.id.recyleview), 0);
        assertEquals("收到", text(reply, R.id.content));
        assertEquals("1", text(reply, R.id.no));
    }

    /** Pushes TS002 to TS004 raise their count; opened, TS001 and TS003 open their screens; unknown types do nothing. */
    @Test
    public void pushesRaiseCountsAndOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "TS004"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "TS003"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "TS002"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "TS009"));
        settle();
        assertEquals(1, AppConfig.UNREAD_NO.getNoticeCount());
        assertEquals(1, AppConfig.UNREAD_NO.getReportCount());
        assertEquals(1, AppConfig.UNREAD_NO.getSystemCount());

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "TS003"));
        settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("type", 0));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "TS001"));
        settle();
        assertEquals(NoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "TS009"));
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** With nobody logged in: no notices are asked for, the hub shows no counts and chat can't send. */
    @Test
    public void guestGetsNothing() throws Exception {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle();
        assertNull(((RecyclerView) notices.findViewById(R.id.recyleview)).getAdapter());

        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.GONE, hub.findViewById(R.id.system_no).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.sh_no).getVisibility());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat("13800000002")).setup().get();
        assertEquals("聊天服务未登录，请重新登录", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.input)).setText("你好");
        ShadowToast.reset();
        chat.findViewById(R.id.send).performClick();
        assertEquals("聊天服务未登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recyleview)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static Intent toChat(String userId) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.input)).setText(text);
        chat.findViewById(R.id.send).performClick();
    }

    /** The server's unread counts of a user (HQWDXX, as MainModel asks). */
    private JSONObject unread(String custId) throws Exception {
        String answer = call(cb -> new MainModel().getUnReadNo(custId, "0", "0", cb));
        return new JSONObject(answer).getJSONObject("Data").getJSONArray("dataDetail").getJSONObject(0);
    }

    /** A JPush broadcast as the push service sends it. */
    private static Intent push(String action, String pushType) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", new JSONObject().put("jsonData",
                new JSONObject().put("PushType", pushType).put("ImageUrl", "").put("Title", "李秘书")
                        .put("RequestID", "7").toString()).toString());
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtras(extras);
    }
}
