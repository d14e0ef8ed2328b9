/*
 * Exercises the chamber screens: the root chamber with its introduction and branch tabs, a branch
 * home and its tiles, member lists in view and pick modes, a group notice, a report with
 * attachments, and a file download. Each screen is built directly with the extras its caller would
 * pass, such as pTeamID, type, list and data. Answers from the picker and file screens are handed
 * back with receiveResult. After each send, the test reads the record back through the list and
 * detail models to confirm the server stored it.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.esh.activity.FenShActivity;
import com.dorvivia.esh.activity.HuiBaoActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.activity.QunFaActivity;
import com.dorvivia.esh.activity.ShZiNiaoActivity;
import com.dorvivia.esh.activity.ShangHuiActivity;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.fragment.Sh1Fragment;
import com.dorvivia.esh.fragment.Sh2Fragment;
import com.dorvivia.esh.mvp.model.ShHuiBaoModel;
import com.dorvivia.esh.mvp.model.ShNoticeDetailModel;
import com.dorvivia.esh.mvp.model.ShNoticeModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The chamber of commerce: chamber home, branches, members, group notices, reports, files.
 */
public class ChamberTest extends AppTestCase {

    /** The home tab's chamber tile opens the root chamber: header, introduction, images, branches. */
    @Test
    public void homeTileOpensChamberWithIntroductionAndBranches() throws Exception {
        MainActivity main = loginAs("1");
        slowClick(main.findViewById(R.id.part_2));
        ShangHuiActivity sh = start(shadowOf(main).getNextStartedActivity(), ShangHuiActivity.class);
        // The header's branch count has to agree with the two rows on the branch tab further down.
        waitFor("the chamber", () -> "恩施商会".equals(text(sh, R.id.name)));
        assertEquals("2家分会", text(sh, R.id.num_fenhui));

        View intro = fragmentView(sh, Sh1Fragment.class);
        // The introduction block becomes visible only once the chamber data has arrived, so the
        // text checks wait on it.
        waitFor("the introduction", () -> intro.findViewById(R.id.jjlin).getVisibility() == View.VISIBLE);
        assertEquals("恩施商会成立于2010年，是恩施州民营企业家的联合组织。", text(intro, R.id.jianjie));
        assertEquals("恩施市施州大道1号", text(intro, R.id.adress));
        assertEquals(2, ((RecyclerView) intro.findViewById(R.id.recycle)).getAdapter().getItemCount());

        sh.findViewById(R.id.part_2).performClick();
        // part_2 switches the pager to the branch tab, whose list has no adapter until it loads;
        // the wait checks for that first.
        RecyclerView branches = fragmentView(sh, Sh2Fragment.class).findViewById(R.id.recycle);
        waitFor("the branches", () -> branches.getAdapter() != null && branches.getAdapter().getItemCount() == 2);
        View first = row(branches, 0);
        assertEquals("利川商会", text(first, R.id.name));
        assertEquals("商会人员：2人", text(first, R.id.num));
        first.findViewById(R.id.lin).performClick();
        Intent branch = shadowOf(sh).getNextStartedActivity();
        assertEquals(FenShActivity.class.getName(), branch.getComponent().getClassName());
        assertEquals("2", branch.getStringExtra("pTeamID"));
        // A branch row passes its own ID as pTeamID together with the whole branch list, which
        // lets the branch home switch between branches.
        assertEquals(2, ((ArrayList<?>) branch.getSerializableExtra("list")).size());

        // On a screen started with type 1, part_1 has to bring the pager back to page 0.
        ShangHuiActivity onBranches = start(new Intent(sh, ShangHuiActivity.class).putExtra("type", 1), ShangHuiActivity.class);
        onBranches.findViewById(R.id.part_1).performClick();
        assertEquals(0, ((ViewPager) onBranches.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A branch home: its name as title, the website, switching branch in the dialog, the four tiles. */
    @Test
    public void branchHomeOpensWebsiteSwitchesBranchAndOpensTiles() throws Exception {
        loginAs("2");
        FenShActivity fs = Robolectric.buildActivity(FenShActivity.class, branchIntent()).setup().get();
        View root = fs.getWindow().getDecorView();
        waitFor("the branch", () -> "利川商会".equals(text(root, R.id.name)));
        assertEquals("利川市都亭街道", text(root, R.id.adress));
        slowClick(fs.findViewById(R.id.bottom));
        // The bottom bar opens the branch website in WebViewActivity, passed as the url extra.
        assertEquals("http://lichuan.example.com", next(fs, WebViewActivity.class).getStringExtra("url"));

        // right_text opens a grid dialog of the branches from the list extra; tapping the second
        // one closes the dialog and reloads the page for pTeamID 3, title included.
        fs.findViewById(R.id.right_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycle);
        assertEquals("建始商会", text(row(grid, 1), R.id.name));
        row(grid, 1).findViewById(R.id.lin).performClick();
        assertFalse(dialog.isShowing());
        waitFor("the other branch", () -> "建始商会".equals(text(root, R.id.name)));
        assertEquals("建始商会", text(root, R.id.title));

        // Every tile from here on carries pTeamID 3, which shows that the switch changed the team
        // used by the tiles and not only the header.
        fs.findViewById(R.id.huiyuan_lin).performClick();
        Intent members = next(fs, MyFriendsActivity.class);
        assertEquals(3, members.getIntExtra("type", 0));
        assertEquals("3", members.getStringExtra("pTeamID"));
        fs.findViewById(R.id.lin_hb).performClick();
        assertEquals("3", next(fs, HuiBaoActivity.class).getStringExtra("pTeamID"));
        slowClick(fs.findViewById(R.id.qunfa_lin));
        assertEquals("3", next(fs, QunFaActivity.class).getStringExtra("pTeamID"));
        slowClick(fs.findViewById(R.id.ziliao));
        assertEquals("3", next(fs, ShZiNiaoActivity.class).getStringExtra("pTeamID"));
    }

    /** Type 3 lists the branch's leaders first, then its members; a tap opens the profile. */
    @Test
    public void membersListLeadersFirstAndOpenProfile() throws Exception {
        loginAs("1");
        MyFriendsActivity mf = Robolectric.buildActivity(MyFriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyFriendsActivity.class).putExtra("type", 3).putExtra("pTeamID", "2")).setup().get();
        assertEquals("商会成员", text(mf, R.id.title));
        ListView list = mf.findViewById(R.id.listview);
        // Two rows are expected, each with its own section label: the leader first, then the
        // member.
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View lead = listRow(list, 0);
        View member = listRow(list, 1);
        assertEquals("商会领导", text(lead, R.id.catalog));
        assertEquals("李秘书（秘书长）", text(lead, R.id.friendname));
        assertEquals("商会会员", text(member, R.id.catalog));
        assertEquals("王会员", text(member, R.id.friendname));
        // In type 3 the edit area of a member row is hidden.
        assertEquals(View.GONE, member.findViewById(R.id.edit_layout).getVisibility());

        member.findViewById(R.id.lin).performClick();
        // Tapping a row opens the profile, with the member's CustID passed as ID.
        assertEquals("3", next(mf, ZhuYeActivity.class).getStringExtra("ID"));
    }

    /** Type 2 shows the members already picked as checked; 完成 returns the checked ones. */
    @Test
    public void pickMembersWithCheckBoxesAndReturnThem() throws Exception {
        loginAs("2");
        MyFriendsActivity mf = Robolectric.buildActivity(MyFriendsActivity.class, pickerIntent(member("3"))).setup().get();
        ListView list = mf.findViewById(R.id.listview);
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        CheckBox leadBox = listRow(list, 0).findViewById(R.id.checkbox);
        assertFalse(leadBox.isChecked());
        // member("3") sets only a CustID, yet its row starts checked while the other row does not.
        assertTrue(((CheckBox) listRow(list, 1).findViewById(R.id.checkbox)).isChecked());

        listRow(list, 0).findViewById(R.id.lin).performClick();
        assertTrue(leadBox.isChecked());
        ((EditText) mf.findViewById(R.id.edit)).setText("王");
        mf.findViewById(R.id.right_text).performClick();
        assertTrue(mf.isFinishing());
        ShadowActivity shadow = shadowOf(mf);
        // Result code 2 is the same code that pickMembers feeds back to the calling screens.
        assertEquals(2, shadow.getResultCode());
        ArrayList<?> picked = (ArrayList<?>) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals(2, picked.size());
        // The picked members come back in row order: the leader with CustID 2, then the member
        // with CustID 3.
        assertEquals("2", ((ShMemberOutBean) picked.get(0)).getCustID());
        assertEquals("3", ((ShMemberOutBean) picked.get(1)).getCustID());
    }

    /** A notice with subject, content, times and a picked recipient is sent with TJTZ and received. */
    @Test
    public void sendNoticeToPickedMember() throws Exception {
        loginAs("2");
        QunFaActivity qf = Robolectric.buildActivity(QunFaActivity.class, teamIntent(QunFaActivity.class)).setup().get();
        ((EditText) qf.findViewById(R.id.theme_txt)).setText("月度例会");
        ((EditText) qf.findViewById(R.id.content)).setText("周五下午三点开会");
        qf.findViewById(R.id.start_lin).performClick();
        pickTime(2024, 6, 7, 15, 0);
        assertEquals("2024-06-07 15:00", text(qf, R.id.start_time));
        qf.findViewById(R.id.end_lin).performClick();
        pickTime(2024, 6, 7, 17, 0);

        // Member 3 becomes the only recipient, so the notice is read back below with "3".
        pickMembers(qf, (RecyclerView) qf.findViewById(R.id.recycle), member("3"));
        qf.findViewById(R.id.right_text).performClick();
        // Sending completes asynchronously, and the screen finishes only after it succeeds.
        waitFor("the notice sent", qf::isFinishing);
        assertEquals("通知已发送", ShadowToast.getTextOfLatestToast());

        // Page 1 of the notice list for "3"; index 0 is taken as the notice just sent.
        JSONObject got = new JSONObject(call(cb -> new ShNoticeModel().getList("3", "1", cb)))
                .getJSONObject("Data").getJSONArray("dataList").getJSONObject(0);
        assertEquals("月度例会", got.getString("Title"));
        assertEquals("2024-06-07 15:00", got.getString("StartTime"));
        assertEquals("2024-06-07 17:00", got.getString("EndTime"));
    }

    /** An empty subject, then an empty content, is refused before anything is sent. */
    @Test
    public void noticeNeedsSubjectAndContent() throws Exception {
        loginAs("2");
        QunFaActivity qf = Robolectric.buildActivity(QunFaActivity.class, teamIntent(QunFaActivity.class)).setup().get();
        qf.findViewById(R.id.right_text).performClick();
        assertEquals("请输入通知主题", ShadowToast.getTextOfLatestToast());
        ((EditText) qf.findViewById(R.id.theme_txt)).setText("月度例会");
        qf.findViewById(R.id.right_text).performClick();
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        // The screen must still be open once pending work has run.
        settle();
        assertFalse(qf.isFinishing());
    }

    /** A report with an uploaded attachment reaches its recipient, the file name kept. */
    @Test
    public void reportWithAttachmentSubmitted() throws Exception {
        loginAs("2");
        HuiBaoActivity hb = Robolectric.buildActivity(HuiBaoActivity.class, teamIntent(HuiBaoActivity.class)).setup().get();
        ((EditText) hb.findViewById(R.id.content)).setText("本周走访三家企业");
        pickMembers(hb, (RecyclerView) hb.findViewById(R.id.recycle_member), member("3"));

        // The annex list starts with a single add cell, which attach taps as the last row.
        RecyclerView annexes = hb.findViewById(R.id.recycle_fujian);
        attach(hb, annexes, file("周报_1.txt", "走访记录"));
        // After the upload, the list holds the file plus the add cell, giving 2 rows.
        waitFor("the upload", () -> annexes.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(annexes, 0).findViewById(R.id.ll_del).getVisibility());
        hb.findViewById(R.id.right_text).performClick();
        waitFor("the report sent", hb::isFinishing);

        JSONObject got = new JSONObject(call(cb -> new ShHuiBaoModel().getList("3", "1", cb)))
                .getJSONObject("Data").getJSONArray("dataList").getJSONObject(0);
        assertEquals("本周走访三家企业", got.getString("Content"));
        String id = got.getString("ID");
        // The detail for that ID, asked with the argument 2, lists the annexes, whose file name
        // must match the local one.
        JSONArray annex = new JSONObject(call(cb -> new ShNoticeDetailModel().getDetail("3", id, 2, cb)))
                .getJSONObject("Data").getJSONArray("annexList");
        assertEquals("周报_1.txt", annex.getJSONObject(0).getString("FileName"));
    }

    /** No content, no recipient, a bad file name and a refused type each stop the report. */
    @Test
    public void reportRefusesMissingPartsAndBadFiles() throws Exception {
        loginAs("2");
        HuiBaoActivity hb = Robolectric.buildActivity(HuiBaoActivity.class, teamIntent(HuiBaoActivity.class)).setup().get();
        hb.findViewById(R.id.right_text).performClick();
        // Content is checked first, then the recipients.
        assertEquals("请输入汇报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) hb.findViewById(R.id.content)).setText("本周走访三家企业");
        hb.findViewById(R.id.right_text).performClick();
        assertEquals("请添加汇报成员", ShadowToast.getTextOfLatestToast());

        RecyclerView annexes = hb.findViewById(R.id.recycle_fujian);
        // A space in the name fails the name check before anything is uploaded.
        attach(hb, annexes, file("周 报.txt", "x"));
        assertEquals("文件名只能由汉字，数字字母及下划线组成", ShadowToast.getTextOfLatestToast());
        // The exe suffix is refused by the type check.
        attach(hb, annexes, file("setup.exe", "x"));
        assertEquals("不能上传这种后缀文件类型", ShadowToast.getTextOfLatestToast());
        settle();
        // Both files were refused, so only the add cell remains.
        assertEquals(1, annexes.getAdapter().getItemCount());
        assertFalse(hb.isFinishing());
    }

    /** The branch's files are listed; after the confirm dialog a file is downloaded. */
    @Test
    public void chamberFileDownloadedAfterConfirm() throws Exception {
        loginAs("2");
        // Writing the download needs this permission and mounted external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShZiNiaoActivity zl = Robolectric.buildActivity(ShZiNiaoActivity.class, teamIntent(ShZiNiaoActivity.class)).setup().get();
        RecyclerView list = zl.findViewById(R.id.recycle);
        waitFor("the files", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View item = row(list, 0);
        assertEquals("利川商会章程.txt", text(item, R.id.name));
        // The time text keeps a trailing space, and the size is shown in KB.
        assertEquals("2024/02/10 ", text(item, R.id.time));
        assertEquals("1KB", text(item, R.id.room));

        item.findViewById(R.id.rel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认下载此文件？", ((TextView) confirm.findViewById(R.id.cotent)).getText().toString());
        confirm.findViewById(R.id.login).performClick();
        // The download is saved under the app's external files directory, using the listed name.
        File saved = new File(zl.getExternalFilesDir(null), "利川商会章程.txt");
        // The download completes asynchronously, and its completion is recognised by the toast
        // prefix.
        waitFor("the download", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("下载完成"));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("章程"));
    }

    // ---- helpers ----

    private static Intent teamIntent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("pTeamID", "2");
    }

    /** As Sh2View opens a branch: its ID, name and the whole branch list. */
    private static Intent branchIntent() {
        // Builds the same extras that Sh2View passes when it opens a branch: the ID, the name and
        // the whole branch list.
        ArrayList<Sh2OutBean> list = new ArrayList<>();
        String[][] teams = {{"2", "利川商会"}, {"3", "建始商会"}};
        for (String[] t : teams) {
            Sh2OutBean b = new Sh2OutBean();
            b.setID(t[0]);
            b.setName(t[1]);
            list.add(b);
        }
        return new Intent(RuntimeEnvironment.getApplication(), FenShActivity.class)
                .putExtra("pTeamID", "2").putExtra("title", "利川商会").putExtra("list", list);
    }

    private static Intent pickerIntent(ShMemberOutBean... picked) {
        ArrayList<ShMemberOutBean> list = new ArrayList<>();
        for (ShMemberOutBean b : picked) list.add(b);
        // Type 2 opens the picker; data carries the members that start checked.
        return new Intent(RuntimeEnvironment.getApplication(), MyFriendsActivity.class)
                .putExtra("type", 2).putExtra("pTeamID", "2").putExtra("data", list);
    }

    private static ShMemberOutBean member(String custId) {
        ShMemberOutBean b = new ShMemberOutBean();
        b.setCustID(custId);
        return b;
    }

    /** Taps the "+" cell, checks the picker request and hands back the picker's answer. */
    private void pickMembers(Activity screen, RecyclerView cells, ShMemberOutBean... picked) {
        // The add cell is row 0 here, ahead of any picked member.
        row(cells, 0).findViewById(R.id.lin).performClick();
        ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MyFriendsActivity.class.getName(), req.intent.getComponent().getClassName());
        assertEquals(2, req.intent.getIntExtra("type", 0));
        ArrayList<ShMemberOutBean> list = new ArrayList<>();
        for (ShMemberOutBean b : picked) list.add(b);
        // Hands back result code 2 with the members in data, as the picker does in the type 2
        // test.
        shadowOf(screen).receiveResult(req.intent, 2, new Intent().putExtra("data", list));
        // The list holds the picked members plus the add cell, so one member gives 2 cells.
        assertEquals(picked.length + 1, cells.getAdapter().getItemCount());
    }

    /** Taps the attachment cell, checks the file request and answers with the file. */
    private void attach(Activity screen, RecyclerView annexes, File file) {
        // The add cell is always the last row, after any uploaded files.
        View add = row(annexes, annexes.getAdapter().getItemCount() - 1);
        add.findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult req = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        // Answers the ACTION_GET_CONTENT request with RESULT_OK and a file Uri.
        shadowOf(screen).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File file(String name, String content) throws Exception {
        // A new temporary directory for each file lets any name, spaces included, be written
        // exactly as given without clashing.
        File dir = Files.createTempDirectory("chamber").toFile();
        File f = new File(dir, name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static View listRow(ListView list, int position) {
        // Measuring and laying out at a phone size makes the ListView create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible position, so the position asked for must be
        // on screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
