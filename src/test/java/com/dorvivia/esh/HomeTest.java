/*
 * Exercises the home tab and the information screens end to end. Each test logs in through
 * AppTestCase or stays a guest, waits for a list to fill, then clicks tiles or rows and checks the
 * intent that comes next and its extras. Often it starts that intent as a live activity to follow
 * the flow further. Lists are read through their child views or RecyclerView adapters, and menus
 * through popup(). Reflection reaches two private fields: OneFragment's mView, to feed an empty
 * answer, and SwipeRefreshLayout's listener, to refresh without a gesture. AppConfig.UNREAD_NO and
 * EventBus posts carry unread counts to the home badge.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dorvivia.esh.activity.FpDetailActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MainSearchActivity;
import com.dorvivia.esh.activity.MyShoCangActivity;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.activity.SearchFriendActivity;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.activity.ZhaoShangActivity;
import com.dorvivia.esh.activity.ZhaoShangLcActivity;
import com.dorvivia.esh.activity.ZhengCeActivity;
import com.dorvivia.esh.activity.ZhouXsDetialActivity;
import com.dorvivia.esh.activity.ZhouxsAxticity;
import com.dorvivia.esh.activity.ZxsGongGaoActivity;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.fragment.OneFragment;
import com.dorvivia.esh.mvp.view.OneView;
import com.dorvivia.esh.weight.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab and the information screens: news, regions, investment, policies, search,
 * favourites and the web page.
 */
public class HomeTest extends AppTestCase {

    /** The home tab: banners, headlines, the recommended items and the unread count MainView posts. */
    @Test
    public void homeTabShowsBannersHeadlinesItemsAndUnreadCount() throws Exception {
        MainActivity main = loginAs("1");
        View home = home(main);
        LinearLayout items = home.findViewById(R.id.tuijian_lin);
        // Rows are added only once the answer arrives, so the test waits for all three before
        // reading them.
        waitFor("the recommended items", () -> items.getChildCount() == 3);
        // texts reads the rows top to bottom, so this also checks their order.
        assertEquals(Arrays.asList("恩施州召开民营经济发展大会", "利川冷链物流中心项目", "帮扶利川莼菜种植户"), texts(items, R.id.title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tuijian_out).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewpager).getVisibility());
        // With banners in the answer, the pager shows and img_top stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.img_top).getVisibility());
        // Advancing the main looper's virtual clock by one second runs posted headline work, and
        // the switcher's current view still holds the first headline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextSwitcher headline = home.findViewById(R.id.gundong);
        assertEquals("恩施州召开民营经济发展大会", ((TextView) headline.getCurrentView()).getText().toString());
        // A refresh whose answer has no headlines stops the rotation of the old ones.
        Field view = OneFragment.class.getDeclaredField("mView");
        view.setAccessible(true);
        // Every OneFragment the manager holds gets the empty answer, so the check does not depend
        // on which one is current.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneFragment) {
                ((OneView) view.get(f)).getInfoSuccess(1, 0, new ArrayList<>(), new ArrayList<>(), 1, new ArrayList<>());
            }
        }
        // Four virtual seconds run any rotation step still posted. The test passes only if that
        // work runs without error after the empty answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Once UNREAD_NO is set, the unread answer has arrived and the badge shows its count of 1.
        waitFor("the unread counts", () -> AppConfig.UNREAD_NO != null);
        BadgeView badge = badge(home);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        UnReadOutBean many = new UnReadOutBean();
        many.setChatCount(120);
        // EventBus delivers to posting-mode subscribers on the posting thread before post returns,
        // so the badge can be read right after. A chat count of 120 is over 99 and shows as 99+.
        EventBus.getDefault().post(many);
        assertEquals("99+", badge.getText().toString());
        // A fresh bean carries no counts, and the badge is hidden.
        EventBus.getDefault().post(new UnReadOutBean());
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The tiles, the notice row, the search field, the "+" menu and the rows open their screens. */
    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        MainActivity main = loginAs("1");
        View home = home(main);
        LinearLayout items = home.findViewById(R.id.tuijian_lin);
        waitFor("the recommended items", () -> items.getChildCount() == 3);

        // Each click is followed by next for the screen it should start, so every entry is paired
        // with its screen in order.
        slowClick(home.findViewById(R.id.part_1));
        next(main, ZhouxsAxticity.class);
        slowClick(home.findViewById(R.id.part_4));
        next(main, ZhaoShangActivity.class);
        slowClick(home.findViewById(R.id.gg_rel));
        // The notice row opens the notices of ID 1 with type 1.
        Intent notices = next(main, ZxsGongGaoActivity.class);
        assertEquals("1", notices.getStringExtra("ID"));
        assertEquals(1, notices.getIntExtra("type", 0));
        slowClick(home.findViewById(R.id.input_lin));
        next(main, MainSearchActivity.class);
        slowClick(home.findViewById(R.id.jia_icon));
        // The popup's first child is the menu container. Its first entry is 加好友, which opens the
        // friend search.
        ViewGroup menu = (ViewGroup) ((ViewGroup) popup()).getChildAt(0);
        assertEquals("加好友", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        next(main, SearchFriendActivity.class);
        // This entry starts no screen and only shows a toast.
        home.findViewById(R.id.activity_lin).performClick();
        assertEquals("即将上线，敬请期待", ShadowToast.getTextOfLatestToast());

        // Row 2 starts FpDetailActivity at once with its ID. Row 1 starts its page only after an
        // answer arrives, hence the wait before next.
        items.getChildAt(2).findViewById(R.id.lin).performClick();
        assertEquals("1", next(main, FpDetailActivity.class).getStringExtra("ID"));
        items.getChildAt(1).findViewById(R.id.lin).performClick();
        waitFor("the project page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = next(main, WebViewActivity.class);
        // The project page gets its HTML body in the url extra, its state text, and share type 2.
        assertEquals("2", page.getStringExtra("shareType"));
        assertEquals("已完成", page.getStringExtra("state_xm"));
        assertEquals("<p>项目已完成签约落地。</p>", page.getStringExtra("url"));
    }

    /** Pulling for more past the only page says it is the end and keeps the rows. */
    @Test
    public void homeLoadMorePastLastPageSaysSo() throws Exception {
        MainActivity main = loginAs("1");
        View home = home(main);
        LinearLayout items = home.findViewById(R.id.tuijian_lin);
        waitFor("the recommended items", () -> items.getChildCount() == 3);
        // dragUp asks for the next page. With only one page, the end toast appears and the three
        // rows stay, so loading more does not clear the list.
        dragUp(home.findViewById(R.id.refreshLayout));
        waitFor("the end notice", () -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, items.getChildCount());
    }

    /** A guest sees no recommended items, and a tile asks to log in first. */
    @Test
    public void homeAsGuestAsksToLogIn() throws Exception {
        // Built without loginAs, so no user is logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View home = home(main);
        assertEquals(View.GONE, home.findViewById(R.id.tuijian_out).getVisibility());
        slowClick(home.findViewById(R.id.part_4));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After the toast, the tile sends the guest to RegisterActivty.
        next(main, RegisterActivty.class);
    }

    /** The web page of an article collects and uncollects it; the favourites list what is collected. */
    @Test
    public void webPageCollectsAndFavouritesListIt() throws Exception {
        MainActivity main = loginAs("2");
        // The favourites screen opens before anything is collected, so its first load reports no
        // data. It stays alive to be refreshed after the collect.
        MyShoCangActivity favourites = start(new Intent(main, MyShoCangActivity.class), MyShoCangActivity.class);
        waitFor("the empty favourites", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        View home = home(main);
        LinearLayout items = home.findViewById(R.id.tuijian_lin);
        waitFor("the recommended items", () -> items.getChildCount() == 3);
        items.getChildAt(0).findViewById(R.id.lin).performClick();
        waitFor("the article page", () -> shadowOf(main).peekNextStartedActivity() != null);
        // start turns the intent into a live activity so its views and web view can be checked.
        WebViewActivity web = start(next(main, WebViewActivity.class), WebViewActivity.class);
        assertEquals("恩施州召开民营经济发展大会", text(web, R.id.title));
        assertEquals("公告", text(web, R.id.type_xm));
        assertEquals("2024-05-10", text(web, R.id.time_xm));
        // The article is loaded as data with a base URL, so its body is checked in the last
        // loadDataWithBaseURL call.
        String html = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("大会总结了近年来民营经济发展成绩"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) web.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        // Before collecting, the menu's entry reads 收藏. After a successful collect it reads 取消收藏.
        assertEquals("收藏", shareText(web));
        slowClick(popup().findViewById(R.id.share_shoucang));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Refreshing the still-open favourites screen fetches the list again, now holding the
        // collected article.
        refresh(favourites.findViewById(R.id.refreshLayout));
        LinearLayout rows = favourites.findViewById(R.id.tuijian_lin);
        waitFor("the favourite", () -> rows.getChildCount() == 1);
        assertEquals("恩施州召开民营经济发展大会", text(rows.getChildAt(0), R.id.title));
        rows.getChildAt(0).findViewById(R.id.lin).performClick();
        waitFor("the favourite's page", () -> shadowOf(favourites).peekNextStartedActivity() != null);
        // A page opened from favourites carries shareStatue 2.
        assertEquals(2, next(favourites, WebViewActivity.class).getIntExtra("shareStatue", 0));

        // The first web page is still open. Its menu text now follows the collect result.
        assertEquals("取消收藏", shareText(web));
        slowClick(popup().findViewById(R.id.share_shoucang));
        waitFor("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        refresh(favourites.findViewById(R.id.refreshLayout));
        waitFor("no favourite", () -> rows.getChildCount() == 0);
    }

    /** Collecting needs a logged-in user. */
    @Test
    public void webPageCollectAsGuestFails() throws Exception {
        // Started without loginAs, so no user is set. The extras describe an article with
        // shareStatue 1.
        WebViewActivity web = start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("ishtml", true).putExtra("url", "<p>x</p>").putExtra("title", "公告")
                .putExtra("shareStatue", 1).putExtra("shareId", "1").putExtra("shareType", "1"), WebViewActivity.class);
        // The menu must be opened for the collect entry to exist. Its label is not checked here.
        shareText(web);
        slowClick(popup().findViewById(R.id.share_shoucang));
        // The toast is read without waiting, so it must come straight from the click.
        assertEquals("收藏失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The search matches titles; a hit opens as on the home tab, a miss shows the tip. */
    @Test
    public void searchMatchesTitlesAndOpensHits() throws Exception {
        loginAs("1");
        MainSearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class), MainSearchActivity.class);
        LinearLayout hits = search.findViewById(R.id.search_layout);
        search(search, "利川");
        // Titles containing 利川 match across notices, projects and aid items, and come back in this
        // order.
        waitFor("the hits", () -> hits.getChildCount() == 3);
        assertEquals(Arrays.asList("利川市营商环境座谈会通知", "利川冷链物流中心项目", "帮扶利川莼菜种植户"), texts(hits, R.id.title));
        // As on home, the aid hit opens FpDetailActivity at once, while the article hit needs a
        // wait before its page intent.
        hits.getChildAt(2).findViewById(R.id.lin).performClick();
        assertEquals("1", next(search, FpDetailActivity.class).getStringExtra("ID"));
        hits.getChildAt(0).findViewById(R.id.lin).performClick();
        waitFor("the article page", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("利川市营商环境座谈会通知", next(search, WebViewActivity.class).getStringExtra("title"));

        search(search, "高铁");
        // A term with no hits hides the list and shows tip_txt.
        waitFor("the tip", () -> search.findViewById(R.id.tip_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hits.getVisibility());
        search(search, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Only empty text is refused here; the server refuses blanks (state not "00").
        search(search, "  ");
        waitFor("the refusal", () -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Regions: the prefecture and the counties, a county's page, its notices and one notice's page. */
    @Test
    public void regionsOpenTheirPageAndArticles() throws Exception {
        loginAs("1");
        ZhouxsAxticity regions = start(new Intent(RuntimeEnvironment.getApplication(), ZhouxsAxticity.class), ZhouxsAxticity.class);
        waitFor("the prefecture", () -> "恩施州".equals(text(regions, R.id.one_txt)));
        RecyclerView grid = regions.findViewById(R.id.recyle_view);
        // The grid holds three regions. Position 1 is 利川市.
        assertEquals(3, grid.getAdapter().getItemCount());
        View lichuan = row(grid, 1);
        assertEquals("利川市", text(lichuan, R.id.text));
        lichuan.findViewById(R.id.text).performClick();
        Intent open = next(regions, ZhouXsDetialActivity.class);
        // The whole region bean travels as a serializable extra. Its ID here is 3.
        assertEquals("3", ((ZhouXsOutBean) open.getSerializableExtra("data")).getID());

        ZhouXsDetialActivity county = start(open, ZhouXsDetialActivity.class);
        assertEquals("利川市", text(county, R.id.title));
        assertEquals("利川市政府简介", text(county, R.id.jj_title));
        assertEquals("利川市人民政府", text(county, R.id.jj_content));
        slowClick(county.findViewById(R.id.web_rel));
        // The website row passes a plain web address in url rather than an HTML body.
        assertEquals("http://www.lichuan.gov.cn", next(county, WebViewActivity.class).getStringExtra("url"));
        slowClick(county.findViewById(R.id.gonggao));
        ZxsGongGaoActivity notices = start(next(county, ZxsGongGaoActivity.class), ZxsGongGaoActivity.class);
        assertEquals("公告", text(notices, R.id.title));
        RecyclerView list = notices.findViewById(R.id.recycle);
        // The adapter may still be null when the wait starts, hence the null check before
        // counting.
        waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View notice = row(list, 0);
        assertEquals("利川市营商环境座谈会通知", text(notice, R.id.title));
        // In this answer the row's time view carries 利川市公告 rather than a date.
        assertEquals("利川市公告", text(notice, R.id.time));
        notice.findViewById(R.id.lin).performClick();
        waitFor("the notice page", () -> shadowOf(notices).peekNextStartedActivity() != null);
        Intent page = next(notices, WebViewActivity.class);
        assertEquals("<p>定于五月二十日召开营商环境座谈会。</p>", page.getStringExtra("url"));
        // Notices share as type 1, while projects above share as type 2.
        assertEquals("1", page.getStringExtra("shareType"));
    }

    /** A region without articles of the type says there is no data. */
    @Test
    public void regionWithoutArticlesSaysNoData() throws Exception {
        loginAs("1");
        // ID 2 with type 2 is a region whose list comes back empty.
        start(new Intent(RuntimeEnvironment.getApplication(), ZxsGongGaoActivity.class)
                .putExtra("ID", "2").putExtra("type", 2).putExtra("name", "恩施市"), ZxsGongGaoActivity.class);
        waitFor("the no-data notice", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Investment: the recommended projects, a project's page, the policy lists with the state filter, the procedure. */
    @Test
    public void investmentListsProjectsPoliciesAndProcedure() throws Exception {
        loginAs("1");
        ZhaoShangActivity invest = start(new Intent(RuntimeEnvironment.getApplication(), ZhaoShangActivity.class), ZhaoShangActivity.class);
        RecyclerView projects = invest.findViewById(R.id.recyle);
        // The adapter may be null until the answer arrives, so it is checked before the count.
        waitFor("the projects", () -> projects.getAdapter() != null && projects.getAdapter().getItemCount() == 2);
        View project = row(projects, 1);
        assertEquals("恩施硒产业园二期招商", text(project, R.id.content));
        project.findViewById(R.id.whole).performClick();
        waitFor("the project page", () -> shadowOf(invest).peekNextStartedActivity() != null);
        Intent page = next(invest, WebViewActivity.class);
        assertEquals("进行中", page.getStringExtra("state_xm"));
        assertEquals("2", page.getStringExtra("shareType"));

        // The tiles are always clicked on the investment screen, since next reads that screen's
        // starts. part_4 opens the procedure, part_3 the offers, part_2 project management.
        slowClick(invest.findViewById(R.id.part_4));
        ZhaoShangLcActivity procedure = start(next(invest, ZhaoShangLcActivity.class), ZhaoShangLcActivity.class);
        assertEquals("招商流程", text(procedure, R.id.title));
        slowClick(invest.findViewById(R.id.part_3));
        ZhengCeActivity offers = start(next(invest, ZhengCeActivity.class), ZhengCeActivity.class);
        RecyclerView offerList = offers.findViewById(R.id.recycle);
        waitFor("the tender notices", () -> offerList.getAdapter() != null && offerList.getAdapter().getItemCount() == 1);
        assertEquals("优惠政策", text(row(offerList, 0), R.id.time));
        slowClick(invest.findViewById(R.id.part_2));
        ZhengCeActivity managed = start(next(invest, ZhengCeActivity.class), ZhengCeActivity.class);
        assertEquals("项目管理", text(managed, R.id.title));
        RecyclerView list = managed.findViewById(R.id.recycle);
        waitFor("the projects", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // right_text opens the state filter. The photo entry of its popup leaves one of the two
        // projects, the finished one.
        managed.findViewById(R.id.right_text).performClick();
        popup().findViewById(R.id.photo).performClick();
        waitFor("the finished projects", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("利川冷链物流中心项目", text(row(list, 0), R.id.title));
        assertEquals("已完成", text(row(list, 0), R.id.time));
    }

    // ---- helpers ----

    /** Opens the "…" menu of the web page and returns the collect entry's text. */
    private static String shareText(WebViewActivity web) throws Exception {
        // right_image opens the menu, and sc_txt holds the collect entry's current label.
        slowClick(web.findViewById(R.id.right_image));
        return text(popup(), R.id.sc_txt);
    }

    /** Types the words and presses the keyboard's search key. */
    private static void search(MainSearchActivity search, String words) {
        EditText input = search.findViewById(R.id.et_content);
        input.setText(words);
        // onEditorAction with IME_ACTION_SEARCH calls the field's action listener as a keyboard
        // press would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Pulls the refresh layout down, as its listener hears it. */
    private static void refresh(View layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling onRefresh
        // on it reloads without simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Returns one entry per child in child order, so lists compare in display order.
     */
    private static List<String> texts(ViewGroup rows, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) l.add(text(rows.getChildAt(i), id));
        return l;
    }
}
