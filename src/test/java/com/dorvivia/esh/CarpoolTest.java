/*
 * Drives the carpool screens under Robolectric against the backend reached through the model
 * classes. Rides are seeded with StartCarModel.pingChe through publish, which always runs before
 * loginAs in the tests that seed. Each test then builds an activity, waits for its list or fields
 * to fill, clicks through, and checks the started intents, the toasts and the stored ride read
 * back with CarpoolOrderModel. pick and pickTime act on the latest dialog, so each must follow the
 * click that opened it.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.dorvivia.esh.activity.CarpoolDetailActivity;
import com.dorvivia.esh.activity.CarpoolOrderActivity;
import com.dorvivia.esh.activity.InputInformationActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.RoadCarpoolActivity;
import com.dorvivia.esh.activity.StartCarActivity;
import com.dorvivia.esh.mvp.model.CarpoolOrderModel;
import com.dorvivia.esh.mvp.model.StartCarModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Carpooling: search rides, publish a ride, my rides, ride detail. Counties are picked from
 * assets/adress.xml: 湖北省 › 恩施土家族苗族自治州 › 恩施市 (index 0), 利川市 (1), 建始县 (2), 巴东县 (3).
 */
public class CarpoolTest extends AppTestCase {

    /** Home tab 顺路拼车: all rides first, then by county and time window; dial, detail, 发起拼车. */
    @Test
    public void searchFiltersByCountyAndTimeThenDialsAndOpensTheRide() throws Exception {
        // Two rides of customer 2 on one route but on different days, and one of customer 3 on
        // another route; the search below must keep only the first.
        publish("2", "422801", "422802", "2030-05-01 08:00", "火车站");
        publish("2", "422801", "422802", "2030-06-01 08:00", "火车站");
        publish("3", "422822", "422823", "2030-05-01 09:00", "广场");
        MainActivity main = loginAs("1");
        slowClick(home(main).findViewById(R.id.roadcard_layout));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RoadCarpoolActivity.class.getName(), next.getComponent().getClassName());
        RoadCarpoolActivity road = Robolectric.buildActivity(RoadCarpoolActivity.class, next).setup().get();
        RecyclerView list = road.findViewById(R.id.recycle);
        // Logged in as customer 1, who owns none of them, the unfiltered list still shows all 3
        // rides; rows returns -1 until the adapter exists, so the wait cannot pass early.
        waitFor("all rides", () -> rows(list) == 3);

        slowClick(road.findViewById(R.id.start_rel));
        // Each pick sets the province, city and county wheels in that order, so the last value
        // picks the county by the index listed in the class comment.
        pick(0, 0, 0);
        slowClick(road.findViewById(R.id.end_rel));
        pick(0, 0, 1);
        assertEquals("湖北省恩施土家族苗族自治州利川市", text(road, R.id.end_place));
        ((EditText) road.findViewById(R.id.start_detail)).setText("火车");
        slowClick(road.findViewById(R.id.starttime_rel));
        pickTime(2030, 5, 1, 0, 0);
        slowClick(road.findViewById(R.id.endtime_rel));
        pickTime(2030, 5, 1, 23, 59);
        assertEquals("2030-05-01 23:59", text(road, R.id.end_time));
        // With both counties, the start detail and a one-day window set, only the first ride is
        // left: the second falls outside the window and the third is on another route.
        slowClick(road.findViewById(R.id.btn));
        waitFor("the one ride of that day", () -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("恩施市", text(row, R.id.leave_place));
        assertEquals("利川市", text(row, R.id.arrive_place));
        assertEquals("2030-05-01 08:00", text(row, R.id.leave_time));
        // Seat count and car type are the fixed values that publish always sends.
        assertEquals("可乘3人", text(row, R.id.people_relay));
        assertEquals("轿车", text(row, R.id.car_type));

        // The permission is granted beforehand, so the row's button dials at once; the detail test
        // covers the path where the permission is asked for first.
        grantCall();
        row.findViewById(R.id.btn).performClick();
        Intent call = shadowOf(road).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());

        row.findViewById(R.id.cardview).performClick();
        // The search list opens a ride for result, unlike my rides, and passes type 2 together
        // with the owner's CustID.
        Intent detail = shadowOf(road).getNextStartedActivityForResult().intent;
        assertEquals(CarpoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("type"));
        assertEquals("2", detail.getStringExtra("CustID"));
        // Index 1 is the older of customer 2's two rides because WDPCLB lists the newest first,
        // and that older one is the ride left after the filter.
        assertEquals(ride(1, "2").getString("ID"), detail.getStringExtra("ID"));

        // right_text in the title bar leads to the publish screen.
        road.findViewById(R.id.right_text).performClick();
        assertEquals(StartCarActivity.class.getName(),
                shadowOf(road).getNextStartedActivity().getComponent().getClassName());
    }

    /** 发起拼车: each missing field is named in turn, the remark comes from InputInformation type 6, then FBPC. */
    @Test
    public void publishChecksEachFieldThenPostsAndGoesHome() throws Exception {
        // Nothing is seeded here; the ride posted at the end is read back as customer 1's newest.
        loginAs("1");
        StartCarActivity start = Robolectric.buildActivity(StartCarActivity.class).setup().get();
        View btn = start.findViewById(R.id.btn);
        // Each expect clicks with an incomplete form, and the toast names the first field still
        // missing, so the fields must be filled in exactly this order for each message to change.
        expect(btn, "请选择出发地点");
        start.findViewById(R.id.leaveplace_layout).performClick();
        pick(0, 0, 0);
        expect(btn, "请填写出发详细地址");
        ((EditText) start.findViewById(R.id.detail_start)).setText("火车站");
        expect(btn, "请选择到达地点");
        start.findViewById(R.id.arriveplace_layout).performClick();
        // County index 2 becomes the arrival county, read back at the end as GoCityName.
        pick(0, 0, 2);
        expect(btn, "请填写到达详细地址");
        ((EditText) start.findViewById(R.id.detail_end)).setText("汽车站");
        expect(btn, "请选择出发时间");
        start.findViewById(R.id.leavetime_layout).performClick();
        pickTime(2030, 7, 1, 8, 30);
        expect(btn, "请选择预计到达时间");
        start.findViewById(R.id.arrivetime_layout).performClick();
        pickTime(2030, 7, 1, 10, 0);
        expect(btn, "请选择同行人数");
        slowClick(start.findViewById(R.id.peoplenumber_rel));
        // zero seats can't be picked: the wheel offers 1 to 10
        assertArrayEquals(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"},
                wheels(ShadowDialog.getLatestDialog()).get(0).getDisplayedValues());
        // pick(3) selects the fourth displayed value, because the wheel starts at 1, so the label
        // and the stored PeopleCount both read 4.
        pick(3);
        assertEquals("4人", text(start, R.id.people_num));
        expect(btn, "请输入联系人");
        ((EditText) start.findViewById(R.id.contact)).setText("张会长");
        expect(btn, "请输入联系人号码");
        ((EditText) start.findViewById(R.id.phone)).setText("13800000001");

        // The remark is typed on InputInformationActivity, opened for result with type 6, and the
        // test hands that screen's result back through receiveResult; this is what fills the
        // remark field.
        start.findViewById(R.id.remark_rel).performClick();
        Intent ask = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(6, ask.getIntExtra("type", 0));
        InputInformationActivity input = Robolectric.buildActivity(InputInformationActivity.class, ask).setup().get();
        ((EditText) input.findViewById(R.id.content)).setText("可带行李");
        input.findViewById(R.id.right_text).performClick();
        shadowOf(start).receiveResult(ask, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("可带行李", text(start, R.id.remark));

        slowClick(btn);
        // Posting completes asynchronously, so the test waits until some activity start is
        // recorded before it reads the intent.
        waitFor("the way home", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("type", -1));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stored record keeps the picked county name, the start time in minute format and the
        // seat count as a string.
        JSONObject ride = ride(0, "1");
        assertEquals("建始县", ride.getString("GoCityName"));
        assertEquals("2030-07-01 08:30", ride.getString("StartTime"));
        assertEquals("4", ride.getString("PeopleCount"));
    }

    /** 我的拼车: only mine, ten a page; end one, then delete it; dial; open as type 1. */
    @Test
    public void myRidesPageEndDeleteAndDial() throws Exception {
        // Eleven rides of customer 1 on consecutive days, with detail 站0 to 站10, plus one of
        // customer 2, so my rides must hide the other customer's ride and spread over two pages.
        for (int i = 0; i < 11; i++) publish("1", "422801", "422802", "2030-05-" + (10 + i) + " 08:00", "站" + i);
        publish("2", "422801", "422802", "2030-05-01 08:00", "火车站");
        loginAs("1");
        CarpoolOrderActivity mine = Robolectric.buildActivity(CarpoolOrderActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyleview);
        // Pages hold 10 rows, so the first load stops at 10 of the 11 rides.
        waitFor("the first page", () -> rows(list) == 10);
        dragUp(mine.findViewById(R.id.refreshLayout));
        // Dragging the refresh layout up loads page two and appends the eleventh ride; the count
        // is read straight from the adapter, without a layout pass.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);

        View row = row(list, 0);
        assertEquals("张会长", text(row, R.id.name));
        // Row 0 is the last ride published (i = 10), so the newest comes first.
        assertEquals("站10", text(row, R.id.leave_address));
        assertFalse(row.findViewById(R.id.state).isShown());
        // The same button first ends a running ride and, once its label has changed, deletes it;
        // ending shows the state mark and stores ItemState 2.
        row.findViewById(R.id.btn_overcar).performClick();
        waitFor("the ride to end", () -> "删除".equals(text(row(list, 0), R.id.btn_overcar)));
        assertEquals("拼车已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 0).findViewById(R.id.state).isShown());
        assertEquals("2", ride(0, "1").getString("ItemState"));
        row(list, 0).findViewById(R.id.btn_overcar).performClick();
        // After the delete, 10 rows remain and the new top row is the ride with i = 9.
        waitFor("the ride to go", () -> rows(list) == 10 && "站9".equals(text(row(list, 0), R.id.leave_address)));
        // The server's rowCount agrees: 11 published, 1 deleted, 10 left, and customer 2's ride is
        // never counted.
        assertEquals(10, new JSONObject(call(cb -> new CarpoolOrderModel().getCarpoolOrder("1", "1", cb)))
                .getJSONObject("Data").getInt("rowCount"));

        grantCall();
        row(list, 0).findViewById(R.id.btn).performClick();
        assertEquals("tel:13900000001", shadowOf(mine).getNextStartedActivity().getDataString());
        // From my rides the detail is opened with a plain startActivity, with type 1.
        row(list, 0).findViewById(R.id.cardview).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CarpoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(ride(0, "1").getString("ID"), detail.getStringExtra("ID"));
    }

    /** Detail: a passenger calls the owner (after the phone permission); the owner ends the ride. */
    @Test
    public void detailCallsTheOwnerOrLetsTheOwnerEnd() throws Exception {
        publish("2", "422801", "422802", "2030-05-01 08:00", "火车站");
        publish("1", "422822", "422823", "2030-05-02 08:00", "广场");
        loginAs("1");
        // Each customer has exactly one ride here, so index 0 names it.
        String theirs = ride(0, "2").getString("ID"), mine = ride(0, "1").getString("ID");

        // Type 2 with the owner's CustID 2, viewed while logged in as customer 1, makes the button
        // offer to contact the owner.
        CarpoolDetailActivity other = detail("2", theirs, "2");
        waitFor("the ride", () -> !text(other, R.id.start_adress).isEmpty());
        assertEquals("联系车主", text(other, R.id.btn));
        assertEquals("湖北省恩施土家族苗族自治州恩施市", text(other, R.id.start_adress));
        assertEquals("火车站", text(other, R.id.start_detail));
        assertEquals("2030-05-01 08:00", text(other, R.id.start_time));
        assertEquals("可乘3人", text(other, R.id.people_no));
        assertEquals("车主：张师傅", text(other, R.id.name));
        // The remark stays hidden because publish always sends an empty remark.
        assertFalse(other.findViewById(R.id.remark).isShown());
        other.findViewById(R.id.btn).performClick();
        // no call yet: the phone permission is asked for first
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(other).getNextStartedActivity().getAction()));
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(other).getLastRequestedPermission().requestedPermissions);
        grantCall();
        // The permission result is delivered by hand with request code 1, and only then is the
        // call started.
        other.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13900000002", shadowOf(other).getNextStartedActivity().getDataString());

        // The same type 2, but for customer 1's own ride with CustID 1, shows the end button
        // instead.
        CarpoolDetailActivity own = detail("2", mine, "1");
        waitFor("the ride", () -> "结束拼车".equals(text(own, R.id.btn)));
        own.findViewById(R.id.btn).performClick();
        waitFor("the end", () -> "已结束".equals(text(own, R.id.btn)));
        // Once the ride is ended, the button is disabled and the server holds ItemState 2, the
        // same state that ending from my rides stores.
        assertFalse(own.findViewById(R.id.btn).isEnabled());
        assertEquals("2", ride(0, "1").getString("ItemState"));
        // Opened as type 1 with no CustID, the ride still shows its ended state.
        CarpoolDetailActivity again = detail("1", mine, null);
        waitFor("the ended ride", () -> "已结束".equals(text(again, R.id.btn)));
    }

    // ---- helpers ----

    /** A ride of custId with 3 seats, 轿车, 张师傅, phone 1390000000+custId, ending at 10:00 that day. */
    private void publish(String custId, String from, String to, String start, String detail) throws Exception {
        // The first 11 characters of the "yyyy-MM-dd HH:mm" start keep the date and the space, and
        // the end is fixed at 10:00, so a start at 08:00 ends at 10:00 the same day.
        String end = start.substring(0, 11) + "10:00";
        // Arguments, in order: owner, start code, start detail, end code, end detail, start, end,
        // seats, car type, driver name, phone, an empty remark and the callback.
        JSONObject d = new JSONObject(call(cb -> new StartCarModel().pingChe(custId, from, detail, to, "汽车站", start, end,
                "3", "轿车", "张师傅", "1390000000" + custId, "", cb))).getJSONObject("Data");
        // Fails with the whole Data object as its message unless the state is "00".
        assertEquals(d.toString(), "00", d.getString("state"));
    }

    /** The index-th newest ride of custId as WDPCLB lists it. */
    private JSONObject ride(int index, String custId) throws Exception {
        // Always asks for page 1, so index has to stay below the page size of 10 seen in my rides.
        return new JSONObject(call(cb -> new CarpoolOrderModel().getCarpoolOrder(custId, "1", cb))).getJSONObject("Data")
                .getJSONArray("dataList").getJSONObject(index);
    }

    /**
     * custId may be null, which puts a null CustID extra on the intent.
     */
    private static CarpoolDetailActivity detail(String type, String id, String custId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarpoolDetailActivity.class)
                .putExtra("type", type).putExtra("ID", id).putExtra("CustID", custId);
        return Robolectric.buildActivity(CarpoolDetailActivity.class, intent).setup().get();
    }

    /** Clicks the button and expects StartCarView's message for the first missing field. */
    private static void expect(View btn, String message) throws Exception {
        slowClick(btn);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Sets the wheels of the latest picker dialog and presses 确定. */
    private static void pick(int... values) {
        // Values go to the wheels in the order that wheels returns them; passing fewer values than
        // there are wheels leaves the rest as they were.
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(d);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        submit(d);
    }

    /** Rows of the list laid out on a phone-sized screen; -1 before the first answer. */
    private static int rows(RecyclerView list) {
        if (list.getAdapter() == null) return -1;
        // Laying out the list creates its row views, which row and text need afterwards.
        layout(list);
        return list.getAdapter().getItemCount();
    }

    private static void grantCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }
}
