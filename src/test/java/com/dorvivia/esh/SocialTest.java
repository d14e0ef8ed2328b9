/*
 * Robolectric tests of the discover tab and the social screens that drive them through their views
 * and check the stored data through the app's own models. Data is often set up by calling a model
 * directly, such as SendPyqModel.sendPyq for a post by one user, before logging in as another user
 * who acts on it. A test waits for loaded data and acts on views. It then checks toasts, the
 * activity each click starts and, where it matters, the stored record read back through
 * FindPyqModel, MyPyqListModel, PyqDetailModel or NoticeModel. The helpers at the end find
 * fragment views inside the discover tab, write picture and QR files for album picks, and gather
 * the texts shown in lists.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.activity.ChatActivity;
import com.dorvivia.esh.activity.InputInformationActivity;
import com.dorvivia.esh.activity.InvalidActivity;
import com.dorvivia.esh.activity.JuBaoActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.activity.MyPyqActivity;
import com.dorvivia.esh.activity.MyPyqListActivity;
import com.dorvivia.esh.activity.PyqDetailActivity;
import com.dorvivia.esh.activity.QRCodeActivtiy;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.activity.SearchFriendActivity;
import com.dorvivia.esh.activity.SendPyqActivity;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.fragment.FindNearFragment;
import com.dorvivia.esh.fragment.FindPyqFragment;
import com.dorvivia.esh.fragment.TwoFragment;
import com.dorvivia.esh.mvp.model.FindPyqModel;
import com.dorvivia.esh.mvp.model.MyPyqListModel;
import com.dorvivia.esh.mvp.model.NoticeModel;
import com.dorvivia.esh.mvp.model.PyqDetailModel;
import com.dorvivia.esh.mvp.model.SendPyqModel;
import com.dorvivia.esh.utils.ZXingUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The discover tab and the social screens: nearby people, moments, posting, comments, likes,
 * reports, profiles, friends, search and QR.
 */
public class SocialTest extends AppTestCase {

    // ---- discover tab ----

    /** "+" → album → the post screen uploads the picture and posts; the feed reloads with it. */
    @Test
    public void plusAlbumPostsPictureAndFeedReloads() throws Exception {
        // User 1's feed starts empty. The adapter is awaited first, so the later count of 1 shows
        // the reload after posting.
        MainActivity main = loginAs("1");
        discover(main);
        RecyclerView feed = page(main, FindPyqFragment.class).findViewById(R.id.recyleview);
        waitFor("the empty feed", () -> feed.getAdapter() != null);

        // Plus opens a popup whose photo item starts the album for a result. Its answer is given
        // by hand as a red PNG file.
        page(main, TwoFragment.class).findViewById(R.id.add_img).performClick();
        popup().findViewById(R.id.photo).performClick();
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("pic", Color.RED))));
        // When the picked picture comes back, the main screen starts SendPyqActivity with the
        // picked media in the data extra.
        Intent toSend = shadowOf(main).getNextStartedActivity();
        assertEquals(SendPyqActivity.class.getName(), toSend.getComponent().getClassName());
        ArrayList<LocalMedia> picked = toSend.getParcelableArrayListExtra("data");
        assertEquals(1, picked.size());

        SendPyqActivity send = start(toSend, SendPyqActivity.class);
        ((EditText) send.findViewById(R.id.content)).setText("恩施的茶园");
        // The page finishes after posting. The feed then reloads without being reopened and shows
        // the new text.
        slowClick(send.findViewById(R.id.right_title));
        waitFor("the post to go out", send::isFinishing);
        waitFor("the feed to reload", () -> feed.getAdapter().getItemCount() == 1);
        assertTrue(texts(feed).contains("恩施的茶园"));

        // The stored post holds the uploaded picture in Image1 as an http URL, and the unused
        // second slot is an empty string.
        JSONObject post = new JSONObject(call(cb -> new FindPyqModel().getPyqList("1", "1", true, cb))).getJSONObject("Data")
                .getJSONArray("dataList").getJSONObject(0);
        assertTrue(post.getString("Image1").startsWith("http"));
        assertEquals("", post.getString("Image2"));
    }

    /** A guest sees an empty feed, and "+" asks to log in. */
    @Test
    public void guestGetsEmptyFeedAndPlusAsksLogin() throws Exception {
        // The activity is built without loginAs, so the main screen runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        discover(main);
        RecyclerView feed = page(main, FindPyqFragment.class).findViewById(R.id.recyleview);
        // The guest feed is empty right after opening, without any wait.
        assertEquals(0, feed.getAdapter().getItemCount());

        page(main, TwoFragment.class).findViewById(R.id.add_img).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- nearby people ----

    /** With a fix, FJDR gets the coordinates and people come nearest first; a row opens the profile. */
    @Test
    public void nearbyPeopleNearestFirst() throws Exception {
        // The location permissions and a last known GPS fix are set before the main screen starts,
        // so the nearby page has coordinates when it reads them.
        grantLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2911);   // 利川，李秘书 附近
        fix.setLongitude(108.9365);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // Opened on the home tab (type 0), as after a ride is published: 发现 starts on 附近的人.
        MainActivity main = loginAs("4", new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 0)).get();
        discover(main);
        RecyclerView near = page(main, FindNearFragment.class).findViewById(R.id.recyleview);
        // Three other users are expected, ordered by distance from the fix, with 李秘书 nearest.
        waitFor("the people nearby", () -> near.getAdapter() != null && near.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("李秘书", "张会长", "王会员"), names(near, R.id.name));

        // Rows are laid out before getChildAt, because a RecyclerView has no child views until it
        // has been measured and laid out.
        layout(near);
        near.getChildAt(0).findViewById(R.id.itemclick_layout).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhuYeActivity.class.getName(), profile.getComponent().getClassName());
        // The nearest row is user 2, whose profile opens by ID.
        assertEquals("2", profile.getStringExtra("ID"));

        // part_2 turns the discover pager to page index 1.
        page(main, TwoFragment.class).findViewById(R.id.part_2).performClick();
        assertEquals(1, ((ViewPager) page(main, TwoFragment.class).findViewById(R.id.viewpager)).getCurrentItem());
    }

    // ---- moments ----

    /** A like counts once: the feed's like goes up, the detail's second like is refused. */
    @Test
    public void likeCountsOncePerUser() throws Exception {
        // User 1 posts through the model first, so user 2 sees exactly one post to like.
        call(cb -> new SendPyqModel().sendPyq("1", 3, "早上好", "", cb));
        MainActivity main = loginAs("2");
        discover(main);
        RecyclerView feed = page(main, FindPyqFragment.class).findViewById(R.id.recyleview);
        waitFor("the feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);
        layout(feed);
        View row = feed.getChildAt(0);
        // Liking raises the count to 1 and disables the like area on that row.
        slowClick(row.findViewById(R.id.zan_lin));
        TextView zan = row.findViewById(R.id.zan_txt);
        waitFor("the like", () -> "1".equals(zan.getText().toString()));
        assertFalse(row.findViewById(R.id.zan_lin).isEnabled());

        // Tapping the content opens the post's detail.
        row.findViewById(R.id.content).performClick();
        PyqDetailActivity detail = start(shadowOf(main).getNextStartedActivity(), PyqDetailActivity.class);
        TextView detailZan = detail.findViewById(R.id.zan_txt);
        waitFor("the detail", () -> "1".equals(detailZan.getText().toString()));
        // The detail's like click is refused with a toast. The count stays 1 both on screen and in
        // the stored post.
        slowClick(detail.findViewById(R.id.zan_lin));
        waitFor("the refusal", () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", detailZan.getText().toString());
        assertEquals("1", firstPost("1").getString("PraiseCount"));
    }

    /** Comment on a post, reply in its thread, then delete one's own comment. */
    @Test
    public void detailCommentReplyAndDelete() throws Exception {
        // The detail is started with the post bean parsed from the stored JSON, in the form the
        // feed would pass it.
        call(cb -> new SendPyqModel().sendPyq("1", 3, "新茶上市", "", cb));
        loginAs("2");
        PyqDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), PyqDetailActivity.class)
                .putExtra("data", new com.google.gson.Gson().fromJson(firstPost("1").toString(), com.dorvivia.esh.bean.PyqItemOutBean.class)),
                PyqDetailActivity.class);
        ViewGroup comments = detail.findViewById(R.id.add_layout);

        // pinlun_layout starts a top-level comment, and publish sends the text.
        slowClick(detail.findViewById(R.id.pinlun_layout));
        publish("多少钱一斤？");
        waitFor("the comment", () -> comments.getChildCount() == 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_pinglun).getVisibility());
        View comment = comments.getChildAt(0);
        assertEquals("多少钱一斤？", ((TextView) comment.findViewById(R.id.content)).getText().toString());

        // Clicking the comment's content makes the next publish a reply, which joins that
        // comment's commentView.
        comments.getChildAt(0).findViewById(R.id.content).performClick();
        publish("私信我");
        waitFor("the reply", () -> ((ViewGroup) comments.getChildAt(0).findViewById(R.id.commentView)).getChildCount() == 1);
        String id = firstPost("1").getString("ID");
        // The thread read back holds the reply text under ct in CommenDetail. CommentCount is 2
        // because the reply counts as well as the comment.
        JSONObject thread = new JSONObject(call(cb -> new PyqDetailModel().getPyqDetail("2", id, "1", cb))).getJSONObject("Data")
                .getJSONArray("commentList").getJSONObject(0);
        assertEquals("私信我", thread.getJSONArray("CommenDetail").getJSONObject(0).getString("ct"));
        assertEquals("2", firstPost("1").getString("CommentCount"));

        // A long press on one's own comment opens a dialog whose sure button deletes it. The count
        // drops from 2 to 0, so the reply goes with its comment.
        comments.getChildAt(0).findViewById(R.id.top_layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor("the comment to go", () -> comments.getChildCount() == 0);
        assertEquals("0", firstPost("1").getString("CommentCount"));
    }

    /** My posts: a text post shows up after posting (MessageEvent 1), and "删除动态" removes it. */
    @Test
    public void myPostsReloadAfterPostingAndDelete() throws Exception {
        loginAs("1");
        // My posts page opens empty and must pick up the new post without being reopened.
        MyPyqActivity mine = start(new Intent(RuntimeEnvironment.getApplication(), MyPyqActivity.class), MyPyqActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyleview);
        waitFor("my empty list", () -> list.getAdapter() != null);

        SendPyqActivity send = start(new Intent(mine, SendPyqActivity.class), SendPyqActivity.class);
        ((EditText) send.findViewById(R.id.content)).setText("只有文字");
        slowClick(send.findViewById(R.id.right_title));
        // The list refills after the post. The post has text only, so Image1 is empty because no
        // picture was picked.
        waitFor("my post", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("只有文字"));
        assertEquals("", firstPost("1").getString("Image1"));

        layout(list);
        // On one's own post, the first item of the more popup reads 删除动态; on another user's post
        // it reads 举报, as in reportAnotherUsersPost.
        list.getChildAt(0).findViewById(R.id.more).performClick();
        TextView delete = popup().findViewById(R.id.photo);
        assertEquals("删除动态", delete.getText().toString());
        delete.performClick();
        waitFor("the post to go", () -> list.getAdapter().getItemCount() == 0);
        // A rowCount of 0 shows that the post is gone from storage too.
        assertEquals(0, new JSONObject(call(cb -> new FindPyqModel().getPyqList("1", "1", true, cb))).getJSONObject("Data")
                .getInt("rowCount"));
    }

    /** Another user's posts come a page at a time until the last page. */
    @Test
    public void otherUsersPostsPageToTheEnd() throws Exception {
        // Eleven posts by user 2 are one more than the ten on the first page, so a second page
        // holds exactly one.
        for (int i = 1; i <= 11; i++) {
            // content is a fresh local on each pass so that the lambda, which can only capture
            // effectively final variables, can use it.
            String content = "动态" + i;
            call(cb -> new SendPyqModel().sendPyq("2", 3, content, "", cb));
        }
        loginAs("1");
        MyPyqListActivity list = start(new Intent(RuntimeEnvironment.getApplication(), MyPyqListActivity.class)
                .putExtra("ID", "2").putExtra("head", ""), MyPyqListActivity.class);
        RecyclerView recycle = list.findViewById(R.id.recycle);
        // The first load shows 10 rows.
        waitFor("page 1", () -> recycle.getAdapter() != null && recycle.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // A drag up loads the next page: 10 + 1 = 11 rows.
        dragUp(refresh);
        waitFor("page 2", () -> recycle.getAdapter().getItemCount() == 11);
        // A third request finds nothing more, shows 已经到底了 and adds no rows.
        dragUp(refresh);
        waitFor("the last page", () -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, recycle.getAdapter().getItemCount());
    }

    /** "举报" on another's post opens the report screen, which sends JBPYQ. */
    @Test
    public void reportAnotherUsersPost() throws Exception {
        // User 1's post is the one that user 2 reports.
        call(cb -> new SendPyqModel().sendPyq("1", 3, "广告", "", cb));
        MainActivity main = loginAs("2");
        discover(main);
        RecyclerView feed = page(main, FindPyqFragment.class).findViewById(R.id.recyleview);
        waitFor("the feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);
        layout(feed);
        feed.getChildAt(0).findViewById(R.id.more).performClick();
        TextView report = popup().findViewById(R.id.photo);
        assertEquals("举报", report.getText().toString());
        report.performClick();

        JuBaoActivity juBao = start(shadowOf(main).getNextStartedActivity(), JuBaoActivity.class);
        ((EditText) juBao.findViewById(R.id.return_edit)).setText("虚假广告");
        // The counter shows the typed characters over the 120 limit; 虚假广告 is 4 characters.
        assertEquals("4/120", ((TextView) juBao.findViewById(R.id.num_text)).getText().toString());
        slowClick(juBao.findViewById(R.id.commit));
        waitFor("the report", juBao::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    // ---- people and friends ----

    /** A stranger's profile offers 添加好友; a friend's offers the remark; chat and moments open. */
    @Test
    public void profileOfStrangerAndOfFriend() throws Exception {
        loginAs("1");
        // User 3 is not yet a friend of user 1, so the profile offers add friend and hides the
        // menu icon.
        ZhuYeActivity stranger = start(new Intent(RuntimeEnvironment.getApplication(), ZhuYeActivity.class).putExtra("ID", "3"), ZhuYeActivity.class);
        waitFor("the profile", () -> "王会员".equals(((TextView) stranger.findViewById(R.id.name)).getText().toString()));
        assertEquals("利川莼菜合作社", ((TextView) stranger.findViewById(R.id.gongsi_name)).getText().toString());
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.shanhhui_lin).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.zuoji_lin).getVisibility());
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.addfriend_btn).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.right_icon).getVisibility());

        // The add-friend page gets the user ID in the result extra, the same extra the QR scan
        // fills.
        stranger.findViewById(R.id.addfriend_btn).performClick();
        Intent add = shadowOf(stranger).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("3", add.getStringExtra("result"));
        stranger.findViewById(R.id.pyq_lin).performClick();
        Intent posts = shadowOf(stranger).getNextStartedActivity();
        assertEquals(MyPyqListActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("3", posts.getStringExtra("ID"));
        // btn opens the chat, which is addressed by the user's phone number in userId and not by
        // the ID.
        slowClick(stranger.findViewById(R.id.btn));
        Intent chat = shadowOf(stranger).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000003", chat.getStringExtra("userId"));

        // User 2 is already a friend, so the menu icon appears once the profile loads and add
        // friend stays hidden.
        ZhuYeActivity friend = start(new Intent(RuntimeEnvironment.getApplication(), ZhuYeActivity.class).putExtra("ID", "2"), ZhuYeActivity.class);
        waitFor("the friend's profile", () -> friend.findViewById(R.id.right_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, friend.findViewById(R.id.addfriend_btn).getVisibility());
        friend.findViewById(R.id.right_icon).performClick();
        // The remark item opens InputInformationActivity with type 5 and the friend's ID.
        popup().findViewById(R.id.remark_layout).performClick();
        Intent remark = shadowOf(friend).getNextStartedActivity();
        assertEquals(InputInformationActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals(5, remark.getIntExtra("type", 0));
        assertEquals("2", remark.getStringExtra("FriendId"));
    }

    /** A request to oneself is refused; a request accepted shows in both friend lists, sorted and filtered. */
    @Test
    public void friendRequestAcceptedShowsInBothLists() throws Exception {
        loginAs("3");
        // result equals the logged-in ID, so the request is refused on the page itself and the
        // page stays open.
        AddFriendActivity self = start(addFriend("1").putExtra("result", "3"), AddFriendActivity.class);
        self.findViewById(R.id.btn_add).performClick();
        assertEquals("不能添加自己为好友！", ShadowToast.getTextOfLatestToast());
        assertFalse(self.isFinishing());

        // A request to user 1 with the remark 张总. The page finishes once the request is sent.
        AddFriendActivity add = start(addFriend("1").putExtra("result", "1").putExtra("name", "张会长"), AddFriendActivity.class);
        assertEquals("张会长", ((TextView) add.findViewById(R.id.friend_name)).getText().toString());
        ((EditText) add.findViewById(R.id.remark_name)).setText("张总");
        add.findViewById(R.id.btn_add).performClick();
        waitFor("the request", add::isFinishing);
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());

        loginAs("1");
        // As user 1, the request is read from the first notice. Its RequestID opens the page in
        // accept mode, where the button reads 同意.
        String requestId = new JSONObject(call(cb -> new NoticeModel().getNoticeList("1", 1, cb))).getJSONObject("Data")
                .getJSONArray("dataList").getJSONObject(0).getJSONObject("JsonData").getString("RequestID");
        AddFriendActivity accept = start(addFriend("2").putExtra("RequestID", requestId), AddFriendActivity.class);
        assertEquals("同意", ((TextView) accept.findViewById(R.id.btn_add)).getText().toString());
        accept.findViewById(R.id.btn_add).performClick();
        waitFor("the acceptance", accept::isFinishing);

        // type 1 opens the friend list, which now holds 李秘书 and 王会员 in that order.
        MyFriendsActivity mine = start(new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class).putExtra("type", 1), MyFriendsActivity.class);
        ListView list = mine.findViewById(R.id.listview);
        waitFor("my friends", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("李秘书", "王会员"), names(list, R.id.friendname));
        // The search box filters the list in place, and names counts only the rows that are shown.
        mine.findViewById(R.id.serch_layout).performClick();
        ((EditText) mine.findViewById(R.id.edit)).setText("王");
        assertEquals(Arrays.asList("王会员"), names(list, R.id.friendname));

        // Back as user 3, the list shows the remark given with the request, 张总, in place of the
        // name.
        loginAs("3");
        MyFriendsActivity theirs = start(new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class).putExtra("type", 1), MyFriendsActivity.class);
        ListView list3 = theirs.findViewById(R.id.listview);
        waitFor("their friends", () -> list3.getAdapter() != null && list3.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("张总"), names(list3, R.id.friendname));
    }

    /** Search by name finds a stranger (→ add friend), by phone a friend (→ profile), or nobody. */
    @Test
    public void searchByNameOrPhone() throws Exception {
        loginAs("1");
        SearchFriendActivity search = start(new Intent(RuntimeEnvironment.getApplication(), SearchFriendActivity.class), SearchFriendActivity.class);
        RecyclerView result = search.findViewById(R.id.recycleview);
        EditText words = search.findViewById(R.id.search_content);

        // A search by name finds a stranger, and the stranger's row opens the add-friend page.
        words.setText("王");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the stranger", () -> result.getAdapter() != null && result.getAdapter().getItemCount() == 1);
        layout(result);
        assertEquals(Arrays.asList("王会员"), names(result, R.id.friendname));
        result.getChildAt(0).findViewById(R.id.lin).performClick();
        assertEquals(AddFriendActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // A phone number finds a friend, whose row opens the profile with the user's ID instead.
        words.setText("13800000002");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter is already set from the first search, so the wait is on the new names.
        waitFor("the friend", () -> names(result, R.id.friendname).equals(Arrays.asList("李秘书")));
        result.getChildAt(0).findViewById(R.id.lin).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ZhuYeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("ID"));

        // No match hides the result list and shows no_friend.
        words.setText("无此人");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("nobody", () -> search.findViewById(R.id.no_friend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.getVisibility());
    }

    /** A picked QR picture: a user ID opens add friend, an unknown ID closes, other text shows as is. */
    @Test
    public void qrCodeFromAlbum() throws Exception {
        loginAs("1");
        // Each scan uses a fresh page. User 3 is known, so add friend opens with the ID and the
        // user's name.
        QRCodeActivtiy scan = scanPicked("3");
        waitFor("the user", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent add = shadowOf(scan).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("3", add.getStringExtra("result"));
        assertEquals("王会员", add.getStringExtra("name"));

        // 999 matches no user: a toast appears and the page closes.
        QRCodeActivtiy unknown = scanPicked("999");
        waitFor("the unknown user", unknown::isFinishing);
        assertEquals("未查询到此人信息！", ShadowToast.getTextOfLatestToast());

        // Text that is not taken as a user ID goes to InvalidActivity, which shows the text
        // unchanged.
        QRCodeActivtiy text = scanPicked("ESH-WELCOME");
        waitFor("the text", () -> shadowOf(text).peekNextStartedActivity() != null);
        Intent invalid = shadowOf(text).getNextStartedActivity();
        assertEquals(InvalidActivity.class.getName(), invalid.getComponent().getClassName());
        InvalidActivity shown = start(invalid, InvalidActivity.class);
        assertEquals("ESH-WELCOME", ((TextView) shown.findViewById(R.id.scan_content)).getText().toString());
    }

    // ---- helpers ----

    private QRCodeActivtiy scanPicked(String content) throws Exception {
        QRCodeActivtiy scan = start(new Intent(RuntimeEnvironment.getApplication(), QRCodeActivtiy.class), QRCodeActivtiy.class);
        scan.findViewById(R.id.album).performClick();
        // The album is started for a result. Clearing the started list afterwards leaves only what
        // the scan's answer starts, which the tests peek for.
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).clearNextStartedActivities();
        // A 300×300 QR code of the content is written as a PNG, and the nanoTime in the file name
        // keeps each scan's file apart.
        Bitmap qr = new ZXingUtils().createQRImage(content, 300, 300, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI comes back as the album's answer, and the page then decodes the picture.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    /** Opens the discover tab of the main screen. */
    private void discover(MainActivity main) throws Exception {
        // tab_two is the discover tab; settle lets its fragments attach before page looks them up.
        main.findViewById(R.id.tab_two).performClick();
        settle();
    }

    private static Intent addFriend(String type) {
        // The type extra here is a string; tests add result, name or RequestID as each case needs.
        return new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("type", type);
    }

    /** The view of a page of the discover tab (TwoFragment itself or one of its two sub-pages). */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Only the main screen's TwoFragment is searched, and its sub-pages are looked up in its
        // child manager. The first match wins, and finding none fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof TwoFragment)) continue;
            if (type == TwoFragment.class) return f.getView();
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(g)) return g.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static File png(String name, int color) throws Exception {
        // A 64×64 picture in a single colour. The file name depends only on name, so a second call
        // with the same name overwrites the file.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the views with this id in the rows of the list, in order. */
    private static List<String> names(ViewGroup list, int id) {
        // The list is laid out first so that it has child views. Views that are missing, not text
        // or not shown are skipped.
        layout(list);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView && t.isShown()) l.add(((TextView) t).getText().toString());
        }
        return l;
    }

    private static List<String> texts(View v) {
        // Collects the text of every TextView under v, depth first and in child order.
        layout(v);
        List<String> l = new ArrayList<>();
        collect(v, l);
        return l;
    }

    private static void collect(View v, List<String> l) {
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
        }
    }

    /**
     * The first entry of the user's post list as MyPyqListModel returns it for this ID, read to
     * check stored counts, images and the post ID.
     */
    private JSONObject firstPost(String custId) throws Exception {
        return new JSONObject(call(cb -> new MyPyqListModel().getPyqList(custId, custId, "1", cb))).getJSONObject("Data")
                .getJSONArray("dataList").getJSONObject(0);
    }
}
