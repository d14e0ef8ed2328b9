/*
 * Robolectric tests that drive the poverty relief screens through their views as a logged-in user
 * and follow each click to the activity it starts. A test starts an activity and waits for data
 * the screen loads. It then checks texts, counts and visibility, and checks navigation through the
 * extras of the intent a click produced. Later steps often reopen a screen to show that an earlier
 * action was stored, such as a collection, a comment thread or a new default address. The private
 * helpers at the end build intents, grant permissions before paying, fill the address page and
 * find lists inside the tabs of my relief.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorvivia.esh.activity.CanJiaActivity;
import com.dorvivia.esh.activity.ChooseAddressActivity;
import com.dorvivia.esh.activity.EditAddressActivity;
import com.dorvivia.esh.activity.FpDdDetailActivity;
import com.dorvivia.esh.activity.FpDetailActivity;
import com.dorvivia.esh.activity.FpFenLeiActivity;
import com.dorvivia.esh.activity.FpPayActivity;
import com.dorvivia.esh.activity.FuPingActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MyFuPingActivity;
import com.dorvivia.esh.activity.PeopleActivity;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.fragment.FpDingDanFragment;
import com.dorvivia.esh.fragment.FpRecordFragment;
import com.dorvivia.esh.mvp.model.AddEditAddressModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Poverty relief: the relief home, categories, project detail with comments, taking part, paying
 * through the Alipay stand-in, the address book and my records and orders.
 */
public class ReliefTest extends AppTestCase {

    /** The home tile opens the relief home: its categories and recommended projects lead on. */
    @Test
    public void reliefHomeShowsCategoriesAndProjects() throws Exception {
        // User 1 is logged in. The part_3 tile on the home screen leads to FuPingActivity, which
        // is then started from the intent that the click produced.
        MainActivity main = loginAs("1");
        slowClick(home(main).findViewById(R.id.part_3));
        FuPingActivity fp = start(next(main, FuPingActivity.class), FuPingActivity.class);
        RecyclerView types = fp.findViewById(R.id.recycle_item);
        // The category list fills only after its data arrives, so the adapter is awaited before
        // counting. The recommended list below is counted without a wait of its own, so the test
        // expects both lists to be filled by the time the categories are.
        waitFor("the categories", () -> types.getAdapter() != null);
        assertEquals(2, types.getAdapter().getItemCount());
        // Row 1 is the second category. Its name here and its click below check that the row's
        // position maps to ID 2 and to the matching title.
        assertEquals("助学帮扶", text(row(types, 1), R.id.name));
        RecyclerView items = fp.findViewById(R.id.recycle_tuijian);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("帮扶利川莼菜种植户", text(row(items, 0), R.id.content));

        // A category click passes the ID and name as the ID and title extras, which
        // FpFenLeiActivity reads back in categoryListsItsProjects.
        row(types, 1).findViewById(R.id.whole).performClick();
        Intent category = next(fp, FpFenLeiActivity.class);
        assertEquals("2", category.getStringExtra("ID"));
        assertEquals("助学帮扶", category.getStringExtra("title"));
        // A recommended row opens the project detail keyed only by the ID extra. Project 1 is the
        // running project that most later tests use.
        row(items, 0).findViewById(R.id.whole).performClick();
        assertEquals("1", next(fp, FpDetailActivity.class).getStringExtra("ID"));
    }

    /** A category lists its projects (FPXMLB); a row opens the project. */
    @Test
    public void categoryListsItsProjects() throws Exception {
        loginAs("1");
        // The extras copy what the relief home sends for category 2, so the page title comes
        // straight from the title extra.
        FpFenLeiActivity list = start(intent(FpFenLeiActivity.class).putExtra("ID", "2").putExtra("title", "助学帮扶"),
                FpFenLeiActivity.class);
        assertEquals("助学帮扶", text(list, R.id.title));
        RecyclerView rows = list.findViewById(R.id.recycle);
        waitFor("the projects", () -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("鹤峰山区学生助学计划", text(row(rows, 0), R.id.title));
        // The click target is the row's lin view, not the row itself. Project 2 is the ended
        // project that endedProjectCannotBeJoined opens.
        row(rows, 0).findViewById(R.id.lin).performClick();
        assertEquals("2", next(list, FpDetailActivity.class).getStringExtra("ID"));
    }

    /** The running project: figures, progress, participants, collecting and 我要参加. */
    @Test
    public void projectDetailShowsFiguresParticipantsAndCollects() throws Exception {
        loginAs("1");
        FpDetailActivity detail = start(intent(FpDetailActivity.class).putExtra("ID", "1"), FpDetailActivity.class);
        // title_top is filled only once the project has loaded, so it gates every check that
        // follows.
        waitFor("the project", () -> "帮扶利川莼菜种植户".equals(text(detail, R.id.title_top)));
        assertEquals("帮扶利川莼菜种植户", text(detail.findViewById(R.id.fp_top_bar), R.id.title));
        // title_1 joins the supporter count and the amount raised with two decimals; title_2 shows
        // the target in the same format.
        assertEquals("36人支持他 ￥12500.00", text(detail, R.id.title_1));
        assertEquals("目标：￥50000.00", text(detail, R.id.title_2));
        // The project text is loaded into the WebView with a base URL, and the injected img rule
        // makes pictures fit the view's width.
        String html = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("img{width:100%;}"));
        // Progress is the amount raised over the target as a percentage: 12500.00 / 50000.00 × 100
        // = 25.
        assertEquals(25, ((ProgressBar) detail.findViewById(R.id.progress)).getProgress());
        // The join button is enabled for a running project; the ended project in the next test has
        // it disabled.
        assertTrue(detail.findViewById(R.id.camjia).isEnabled());
        // Participants load separately from the project, so their count, shown in brackets, is
        // awaited on its own.
        waitFor("the participants", () -> "(2)".equals(text(detail, R.id.people_num)));

        slowClick(detail.findViewById(R.id.people_out));
        PeopleActivity people = start(next(detail, PeopleActivity.class), PeopleActivity.class);
        RecyclerView grid = people.findViewById(R.id.recycle);
        assertEquals(2, grid.getAdapter().getItemCount());
        ((EditText) people.findViewById(R.id.edit)).setText("王");
        assertEquals(1, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.lin).performClick();
        // The remaining participant is user 3, and their profile is opened with that ID.
        assertEquals("3", next(people, ZhuYeActivity.class).getStringExtra("ID"));

        // Collecting shows 已收藏 at once. A second page on the same project showing it again proves
        // the collection was stored and not only drawn.
        slowClick(detail.findViewById(R.id.shoucang_lin));
        waitFor("collected", () -> "已收藏".equals(text(detail, R.id.sc_txt)));
        FpDetailActivity again = start(intent(FpDetailActivity.class).putExtra("ID", "1"), FpDetailActivity.class);
        waitFor("the stored collection", () -> "已收藏".equals(text(again, R.id.sc_txt)));

        // The click goes to the first detail page, which is still alive. The join intent carries
        // the project ID and the pipe-separated preset amounts that the pay page later lists.
        slowClick(detail.findViewById(R.id.camjia));
        Intent join = next(detail, CanJiaActivity.class);
        assertEquals("1", join.getStringExtra("ID"));
        assertEquals("10|50|100", join.getStringExtra("money_default"));
    }

    /** An ended project can't be joined. */
    @Test
    public void endedProjectCannotBeJoined() throws Exception {
        loginAs("1");
        FpDetailActivity detail = start(intent(FpDetailActivity.class).putExtra("ID", "2"), FpDetailActivity.class);
        waitFor("the project", () -> "鹤峰山区学生助学计划".equals(text(detail, R.id.title_top)));
        // Once the ended project has loaded, its join button stays disabled.
        assertFalse(detail.findViewById(R.id.camjia).isEnabled());
    }

    /** A comment, a reply to it and a reply to the reply are stored threaded (FPFBPL). */
    @Test
    public void commentsAndRepliesAreThreaded() throws Exception {
        // User 2 writes the comments, so each stored comment shows that user's name, 李秘书.
        loginAs("2");
        FpDetailActivity detail = start(intent(FpDetailActivity.class).putExtra("ID", "1"), FpDetailActivity.class);
        waitFor("the project", () -> "帮扶利川莼菜种植户".equals(text(detail, R.id.title_top)));
        EditText edit = detail.findViewById(R.id.edit);
        // An empty text sent with the keyboard's send action is refused with a toast and adds no
        // row.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        edit.setText("加油");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ViewGroup comments = detail.findViewById(R.id.add_layout);
        waitFor("the comment", () -> comments.getChildCount() == 1);
        assertEquals("加油", text(comments.getChildAt(0), R.id.content));
        assertEquals("李秘书", text(comments.getChildAt(0), R.id.name));

        // Clicking a comment's content makes the next publish a reply to that comment.
        comments.getChildAt(0).findViewById(R.id.content).performClick();
        publish("谢谢支持");
        waitFor("the reply", () -> replies(comments).getChildCount() == 1);
        // Clicking the reply makes the next publish a reply to the reply. It lands in the same
        // commentView under the top comment, so that list grows to 2 instead of nesting deeper.
        replies(comments).getChildAt(0).performClick();
        publish("不客气");
        waitFor("the reply to the reply", () -> replies(comments).getChildCount() == 2);

        // Reopening the project reloads the thread from storage: one top comment holds both
        // replies in order, and the second reply is marked with 回复.
        FpDetailActivity again = start(intent(FpDetailActivity.class).putExtra("ID", "1"), FpDetailActivity.class);
        ViewGroup storedComments = again.findViewById(R.id.add_layout);
        waitFor("the stored thread", () -> storedComments.getChildCount() == 1 && replies(storedComments).getChildCount() == 2);
        ViewGroup stored = replies(storedComments);
        assertTrue(((TextView) stored.getChildAt(0)).getText().toString().contains("谢谢支持"));
        String second = ((TextView) stored.getChildAt(1)).getText().toString();
        assertTrue(second, second.contains("回复") && second.contains("不客气"));
    }

    /** 我要参加 lists the pure donation first, then the gift tiers, each opening the payment. */
    @Test
    public void joiningListsDonationAndGiftTiers() throws Exception {
        loginAs("1");
        // The preset amounts travel on from the detail page's extra, and the tier list is fetched
        // for project 1.
        CanJiaActivity join = start(intent(CanJiaActivity.class).putExtra("ID", "1").putExtra("money_default", "10|50|100"),
                CanJiaActivity.class);
        RecyclerView tiers = join.findViewById(R.id.recycle);
        waitFor("the tiers", () -> tiers.getAdapter() != null);
        // Row 0 is the pure donation, placed ahead of the two gift tiers.
        assertEquals(3, tiers.getAdapter().getItemCount());
        assertEquals("无私扶贫", text(row(tiers, 0), R.id.title));
        // The donation row shows the number of supporters, 12, where a gift tier shows its price.
        assertEquals("已有12人支持", text(row(tiers, 0), R.id.no_txt));
        assertEquals("莼菜礼盒", text(row(tiers, 1), R.id.title));
        assertEquals("￥100", text(row(tiers, 1), R.id.money));

        // The donation button sends isFree true, with the project's ID as ItemId and the presets.
        // No amount is fixed at this point.
        slowClick(row(tiers, 0).findViewById(R.id.btn));
        Intent free = next(join, FpPayActivity.class);
        assertTrue(free.getBooleanExtra("isFree", false));
        assertEquals("1", free.getStringExtra("ItemId"));
        assertEquals("10|50|100", free.getStringExtra("money_default"));
        // A gift tier sends isFree false, the tier's own ID and its price as a string: the third
        // row is tier 2 at 180.
        slowClick(row(tiers, 2).findViewById(R.id.btn));
        Intent gift = next(join, FpPayActivity.class);
        assertFalse(gift.getBooleanExtra("isFree", true));
        assertEquals("2", gift.getStringExtra("ID"));
        assertEquals("180", gift.getStringExtra("money"));
    }

    /**
     * A donation needs an amount above 0; a preset amount places the order, the Alipay stand-in
     * answers unpaid, and the project's figures stay as they were. My relief lists the project and
     * the unpaid order, whose detail has no gift and no address.
     */
    @Test
    public void donationStaysUnpaidAndShowsInMyRelief() throws Exception {
        loginAs("1");
        grantPayPermissions();
        // isFree hides the gift section, lin_normal, and leaves the free amount box and the preset
        // list.
        FpPayActivity pay = start(payIntent().putExtra("isFree", true), FpPayActivity.class);
        assertEquals(View.GONE, pay.findViewById(R.id.lin_normal).getVisibility());
        // With no amount chosen or typed, the order is refused; an amount of 0 is refused with the
        // same toast.
        slowClick(pay.findViewById(R.id.btn));
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.money_in)).setText("0");
        slowClick(pay.findViewById(R.id.btn));
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());

        // The preset list splits 10|50|100 into rows. Row 1 is ￥50, which becomes the amount when
        // tapped.
        RecyclerView amounts = pay.findViewById(R.id.recyle);
        assertEquals("￥50", text(row(amounts, 1), R.id.money));
        row(amounts, 1).findViewById(R.id.money).performClick();
        ((EditText) pay.findViewById(R.id.remark)).setText("一点心意");
        // No answer is queued with PayTask in this test. The test expects 支付失败 and the page to
        // stay open for another try.
        slowClick(pay.findViewById(R.id.btn));
        waitFor("the payment answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // The unpaid order does not count toward the project: the figures are still 36 supporters
        // and 12500.00.
        FpDetailActivity detail = start(intent(FpDetailActivity.class).putExtra("ID", "1"), FpDetailActivity.class);
        waitFor("the project", () -> !text(detail, R.id.title_1).isEmpty());
        assertEquals("36人支持他 ￥12500.00", text(detail, R.id.title_1));

        MyFuPingActivity mine = start(intent(MyFuPingActivity.class), MyFuPingActivity.class);
        // The records tab lists the project the user ordered for, even though the order is unpaid.
        RecyclerView projects = recycle(mine, FpRecordFragment.class);
        waitFor("my projects", () -> projects.getAdapter() != null);
        assertEquals(1, projects.getAdapter().getItemCount());
        assertEquals("帮扶利川莼菜种植户", text(row(projects, 0), R.id.title));
        row(projects, 0).findViewById(R.id.lin).performClick();
        assertEquals("1", next(mine, FpDetailActivity.class).getStringExtra("ID"));

        // part_2 switches to the orders tab, where the ￥50 donation shows as 待付款 with the
        // donation's name.
        mine.findViewById(R.id.part_2).performClick();
        RecyclerView orders = recycle(mine, FpDingDanFragment.class);
        waitFor("my orders", () -> orders.getAdapter() != null);
        assertEquals("待付款", text(row(orders, 0), R.id.state));
        assertEquals("￥50.00", text(row(orders, 0), R.id.money));
        assertEquals("无私扶贫", text(row(orders, 0), R.id.content));
        row(orders, 0).findViewById(R.id.lin).performClick();
        // A donation carries no gift and no address, so both of these sections of the order detail
        // are hidden.
        FpDdDetailActivity order = start(next(mine, FpDdDetailActivity.class), FpDdDetailActivity.class);
        waitFor("the order", () -> "帮扶利川莼菜种植户".equals(text(order, R.id.title_1)));
        assertEquals("待付款", text(order, R.id.dingdan_state));
        assertEquals(View.GONE, order.findViewById(R.id.gift_lin).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.adress_lin).getVisibility());
    }

    /** The donation page of an ended project: the order is refused. */
    @Test
    public void orderForEndedProjectIsRefused() throws Exception {
        loginAs("1");
        // ItemId 2 points the donation at the ended project. The refusal arrives only after the
        // order request, so the toast is awaited.
        FpPayActivity pay = start(payIntent().putExtra("isFree", true).putExtra("ItemId", "2"), FpPayActivity.class);
        ((EditText) pay.findViewById(R.id.money_in)).setText("20");
        slowClick(pay.findViewById(R.id.btn));
        waitFor("the refusal", () -> "该项目已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A gift needs a delivery address: without one it is refused; one added from the address
     * book and chosen is shown; a quantity of 2 and a paid answer finish the page; the order's
     * detail shows the address and the gift.
     */
    @Test
    public void giftOrderNeedsAddressAndPays() throws Exception {
        loginAs("1");
        grantPayPermissions();
        // Without isFree this is a gift order: money is the tier price, 100, and ID is the tier.
        FpPayActivity pay = start(payIntent().putExtra("money", "100").putExtra("ID", "1"), FpPayActivity.class);
        // User 1 has no address yet, so after settling no_adress is shown and paying is refused.
        settle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.no_adress).getVisibility());
        slowClick(pay.findViewById(R.id.btn));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // The address area starts ChooseAddressActivity for a result. toChoose is kept so that its
        // result can be handed back to pay later.
        pay.findViewById(R.id.adress).performClick();
        Intent toChoose = next(pay, ChooseAddressActivity.class);
        ChooseAddressActivity choose = start(toChoose, ChooseAddressActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycle);
        waitFor("the empty address book", () -> list.getAdapter() != null);
        // right_text switches the book into its editing mode before add_adress is clicked.
        choose.findViewById(R.id.right_text).performClick();
        choose.findViewById(R.id.add_adress).performClick();
        Intent toEdit = next(choose, EditAddressActivity.class);
        fillAddress(start(toEdit, EditAddressActivity.class), "张三", "13900000000", "舞阳大道1号");
        // Robolectric does not hand the edit page's result to the book by itself. Delivering a
        // cancel still makes the book reload, and the new address then appears.
        shadowOf(choose).receiveResult(toEdit, Activity.RESULT_CANCELED, null);
        waitFor("the new address", () -> list.getAdapter().getItemCount() == 1);
        // Tapping an address finishes the book with it as the result, which is then passed to pay
        // by hand.
        row(list, 0).findViewById(R.id.top_layout).performClick();
        assertTrue(choose.isFinishing());
        shadowOf(pay).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The shown address is the picked region followed by the detail text that fillAddress
        // typed.
        assertEquals("收货人：张三", text(pay, R.id.name));
        assertEquals("收货地址：湖北省恩施土家族苗族自治州恩施市舞阳大道1号", text(pay, R.id.adressdetail));

        // jia raises the quantity from 1 to 2, so the sum becomes 2 × 100 = ¥200.00.
        pay.findViewById(R.id.jia).performClick();
        assertEquals("¥200.00", text(pay, R.id.sum_money));
        Map<String, String> paid = new HashMap<>();
        // resultStatus 9000 is queued as the next payment answer. With it the test expects 支付成功
        // and the page to finish.
        paid.put("resultStatus", "9000");
        PayTask.setNextResultForTest(paid);
        slowClick(pay.findViewById(R.id.btn));
        waitFor("the payment answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());

        MyFuPingActivity mine = start(intent(MyFuPingActivity.class), MyFuPingActivity.class);
        mine.findViewById(R.id.part_2).performClick();
        RecyclerView orders = recycle(mine, FpDingDanFragment.class);
        waitFor("my orders", () -> orders.getAdapter() != null);
        // The order row shows the gift name with its quantity, x2, while the detail shows the unit
        // price ￥100 and not the total.
        assertEquals("莼菜礼盒 x2", text(row(orders, 0), R.id.content));
        row(orders, 0).findViewById(R.id.lin).performClick();
        FpDdDetailActivity order = start(next(mine, FpDdDetailActivity.class), FpDdDetailActivity.class);
        waitFor("the order", () -> "莼菜礼盒".equals(text(order, R.id.title_gift)));
        assertEquals("收货人：张三", text(order, R.id.name));
        assertEquals("收货地址：湖北省恩施土家族苗族自治州恩施市舞阳大道1号", text(order, R.id.adressdetail));
        assertEquals("￥100", text(order, R.id.money));
    }

    /** The address book: a save with fields missing, then edit, a new default and delete. */
    @Test
    public void addressBookEditsDefaultsAndDeletes() throws Exception {
        loginAs("2");
        // type 2 opens the page for adding a new address under the given title.
        EditAddressActivity empty = start(intent(EditAddressActivity.class).putExtra("type", 2).putExtra("title", "新增地址"),
                EditAddressActivity.class);
        assertEquals("新增地址", text(empty, R.id.title));
        // Saving with every field empty is refused, and the name is the first field checked.
        empty.findViewById(R.id.right_text).performClick();
        assertEquals("请填写收货人的姓名", ShadowToast.getTextOfLatestToast());
        // 甲 is added through the page, so it gets the picker's first county. 乙 is added straight
        // through the model below so that it can have another county.
        fillAddress(empty, "甲", "13900000001", "一号");
        // 乙 lives in 利川市, not in the picker's first county.
        call(cb -> new AddEditAddressModel().getAddAddress("2", "0", "乙", "13900000002", "422802", "二号", "0", cb));

        // 甲, the first address saved, is the default and is listed first.
        ChooseAddressActivity choose = start(intent(ChooseAddressActivity.class), ChooseAddressActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycle);
        waitFor("the addresses", () -> list.getAdapter() != null);
        assertEquals("收货人：甲", text(row(list, 0), R.id.name));
        assertEquals("默认地址", text(row(list, 0), R.id.default_text));
        // In editing mode each row shows its bottom bar. Ticking row 1 and pressing right_text
        // again saves 乙 as the default.
        choose.findViewById(R.id.right_text).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.botton_layout).getVisibility());
        row(list, 1).findViewById(R.id.checkbox_layout).performClick();
        choose.findViewById(R.id.right_text).performClick();
        waitFor("the new default", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // The reopened list starts with 乙, so the new default comes first.
        ChooseAddressActivity again = start(intent(ChooseAddressActivity.class), ChooseAddressActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recycle);
        waitFor("the addresses", () -> list2.getAdapter() != null);
        assertEquals("收货人：乙", text(row(list2, 0), R.id.name));
        again.findViewById(R.id.right_text).performClick();
        // Deleting row 1, now 甲, leaves a single address.
        row(list2, 1).findViewById(R.id.delete_layout).performClick();
        waitFor("the deletion", () -> list2.getAdapter().getItemCount() == 1);

        // Editing opens the page with type 3 and the row's data already filled in.
        row(list2, 0).findViewById(R.id.edit_layout).performClick();
        Intent toEdit = next(again, EditAddressActivity.class);
        assertEquals(3, toEdit.getIntExtra("type", 0));
        EditAddressActivity edit = start(toEdit, EditAddressActivity.class);
        assertEquals("乙", text(edit, R.id.name_txt));
        edit.findViewById(R.id.address_layout).performClick();
        // Cancelling the region picker keeps the stored region, so only the detail changes: 利川市
        // stays and 三号 follows it.
        popup().findViewById(R.id.cancle).performClick();
        ((EditText) edit.findViewById(R.id.address_detail)).setText("三号");
        edit.findViewById(R.id.right_text).performClick();
        waitFor("the save", edit::isFinishing);
        // As with adding, the book reloads after the edit page's result. The count stays 1, so the
        // edit did not add a row.
        shadowOf(again).receiveResult(toEdit, Activity.RESULT_CANCELED, null);
        waitFor("the edited address", () -> text(row(list2, 0), R.id.adress).endsWith("利川市三号"));
        assertEquals(1, list2.getAdapter().getItemCount());
    }

    /** Type 1 only picks the text: the business card's company address comes back with result 5. */
    @Test
    public void companyAddressReturnsText() throws Exception {
        loginAs("1");
        EditAddressActivity edit = start(intent(EditAddressActivity.class).putExtra("type", 1).putExtra("title", "修改地址"),
                EditAddressActivity.class);
        // type 1 hides the top part with name and phone, leaving only the region and the detail.
        assertEquals(View.GONE, edit.findViewById(R.id.top_layout).getVisibility());
        pickRegion(edit);
        ((EditText) edit.findViewById(R.id.address_detail)).setText("航空大道8号");
        edit.findViewById(R.id.right_text).performClick();
        assertTrue(edit.isFinishing());
        // Nothing is stored here: the page finishes with result code 5 and the full address text,
        // region then detail, in the data extra.
        assertEquals(5, shadowOf(edit).getResultCode());
        assertEquals("湖北省恩施土家族苗族自治州恩施市航空大道8号", shadowOf(edit).getResultIntent().getStringExtra("data"));
    }

    // ---- helpers ----

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static Intent payIntent() {
        // Project 1 with the presets that the detail page sends; tests add isFree, or the gift's
        // money and ID.
        return intent(FpPayActivity.class).putExtra("ItemId", "1").putExtra("money_default", "10|50|100");
    }

    /**
     * The gift and donation tests grant storage and phone-state permissions before starting
     * FpPayActivity and paying.
     */
    private static void grantPayPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Fills an add or edit address page, picks the first region and saves it. */
    private void fillAddress(EditAddressActivity edit, String name, String phone, String detail) throws Exception {
        ((EditText) edit.findViewById(R.id.name_txt)).setText(name);
        ((EditText) edit.findViewById(R.id.phone_txt)).setText(phone);
        // pickRegion also checks for the first county, so every address saved here lies in 恩施市.
        pickRegion(edit);
        ((EditText) edit.findViewById(R.id.address_detail)).setText(detail);
        edit.findViewById(R.id.right_text).performClick();
        // The page finishes only once the save has gone through, so finishing is taken as the sign
        // that the address is stored.
        waitFor("the saved address", edit::isFinishing);
    }

    /** Opens the region wheels (assets/adress.xml) and confirms the first county. */
    private static void pickRegion(EditAddressActivity edit) {
        edit.findViewById(R.id.address_layout).performClick();
        // Confirming the wheels without turning them takes the first province, city and county.
        popup().findViewById(R.id.sure).performClick();
        assertEquals("湖北省恩施土家族苗族自治州恩施市", text(edit, R.id.address_txt));
    }

    /** The replies under the first comment row (rows are rebuilt on every change). */
    private static ViewGroup replies(ViewGroup comments) {
        // Read afresh from the first row on each call, because a kept reference would point at a
        // row that has since been replaced.
        return comments.getChildAt(0).findViewById(R.id.commentView);
    }

    /** The list of a tab of 我的扶贫: the records or the orders. */
    private static RecyclerView recycle(MyFuPingActivity mine, Class<? extends Fragment> tab) {
        // Searches the activity's fragments for the tab's class and returns the list in that tab's
        // view. A missing tab fails the test.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recycle);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
