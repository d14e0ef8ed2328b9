/*
 * Drives the account screens end to end under Robolectric against the server that AppTestCase
 * starts. Each test builds activities, fills and taps their views, and follows the intents they
 * start, either into new activities or back into a kept MainActivity controller through newIntent
 * and restart. Answers from the server arrive on the main looper, so checks that depend on them
 * poll with waitFor or waitForToast, while purely local checks assert the latest toast at once.
 * The tests share state through the saved login in SpUtil, AppConfig.UserBean and the chat
 * client's current user: loginAs seeds these, and the assertions read them back.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvivia.esh.activity.BigCardActivity;
import com.dorvivia.esh.activity.CarpoolOrderActivity;
import com.dorvivia.esh.activity.InputInformationActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MyBusinessCardActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.activity.MyFuPingActivity;
import com.dorvivia.esh.activity.MyPyqActivity;
import com.dorvivia.esh.activity.MyShoCangActivity;
import com.dorvivia.esh.activity.PasswordActivity;
import com.dorvivia.esh.activity.Phone1Activity;
import com.dorvivia.esh.activity.RealName1Activity;
import com.dorvivia.esh.activity.RealName2Activity;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.activity.SettingActivity;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.fragment.ThreeFragment;
import com.dorvivia.esh.utils.SpUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The me tab and the account: login and registration, settings, password, phone, real name,
 * business card, profile fields and the QR card.
 */
public class AccountTest extends AppTestCase {

    /**
     * Used for registration and for the phone change; the test never knows the SMS code in advance
     * and reads it back with server.smsCode.
     */
    private static final String NEW_PHONE = "13900000001";

    /** A guest's me tab asks to log in; the guest registers with the SMS code, logs in and is shown. */
    @Test
    public void guestRegistersLogsInAndTheMeTabShowsHim() throws Exception {
        // No loginAs here, so the me tab shows the guest state.
        ActivityController<MainActivity> mainController = startMain(onMeTab());
        MainActivity main = mainController.get();
        View me = meTab(main);
        assertEquals("立即登录", text(me, R.id.name));
        // The guest's tap both toasts and starts RegisterActivty; reading that intent here takes
        // it off the list, so the next read gets the top_layout click's intent.
        tap(me, R.id.bigcard_layout);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertStarted(RegisterActivty.class, shadowOf(main).getNextStartedActivity());

        me.findViewById(R.id.top_layout).performClick();
        Intent toRegister = shadowOf(main).getNextStartedActivity();
        // MainActivity stays stopped behind the register screen and is brought back by newIntent
        // further down.
        mainController.pause().stop();
        assertEquals(1, toRegister.getIntExtra("type", 0));
        RegisterActivty register = start(toRegister, RegisterActivty.class);
        register.findViewById(R.id.register_tab).performClick();
        fill(register, R.id.register_name, "钱老板");
        fill(register, R.id.register_phone, NEW_PHONE);
        fill(register, R.id.register_password, "pw1234");
        tap(register, R.id.send_code);
        // The send request is answered asynchronously; polling until the server has stored a code
        // for the number keeps the code field from being filled with null.
        waitFor("the SMS code", () -> server.smsCode(NEW_PHONE) != null);
        fill(register, R.id.register_code, server.smsCode(NEW_PHONE));
        tap(register, R.id.register_btn);
        // A successful registration does not leave the screen; it switches the same activity to
        // its login form, with the phone already filled in.
        waitFor("the login form", () -> register.findViewById(R.id.login_lin).getVisibility() == View.VISIBLE);
        assertEquals(NEW_PHONE, text(register, R.id.login_phone));

        fill(register, R.id.login_password, "pw1234");
        tap(register, R.id.login_btn);
        // Logging in finishes the activity, starts MainActivity, logs the chat in with the phone
        // as the user name and saves the new pCustID.
        waitFor("the main screen", register::isFinishing);
        Intent toMain = shadowOf(register).getNextStartedActivity();
        assertStarted(MainActivity.class, toMain);
        assertEquals(NEW_PHONE, EMClient.getInstance().getCurrentUser());
        String id = SpUtil.getShare(RuntimeEnvironment.getApplication(), "pCustID");
        assertFalse(id.isEmpty());

        // Hands the login's intent to the stopped MainActivity, as returning to it would; it then
        // reloads the user for the saved id.
        mainController.newIntent(toMain).restart().resume();
        waitFor("the new user", () -> AppConfig.UserBean != null && id.equals(AppConfig.UserBean.getID()));
        main.findViewById(R.id.tab_three).performClick();
        waitFor("the me tab", () -> "钱老板".equals(text(meTab(main), R.id.name)));
        assertEquals("未提交", text(meTab(main), R.id.real_state));
    }

    /** Empty fields, a wrong password, a registered phone and a wrong code are refused. */
    @Test
    public void loginAndRegistrationShowWhatIsRefused() throws Exception {
        RegisterActivty register = Robolectric.buildActivity(RegisterActivty.class).setup().get();
        // An empty phone is refused locally, so the toast is there at once; the wrong password has
        // to go to the server, hence waitForToast.
        tap(register, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(register, R.id.login_phone, "13800000004");
        fill(register, R.id.login_password, "wrong");
        tap(register, R.id.login_btn);
        waitForToast("密码错误");

        register.findViewById(R.id.register_tab).performClick();
        fill(register, R.id.register_phone, "13800000004");
        tap(register, R.id.send_code);
        // 13800000004 is already a registered user's phone, so sending a code to it is refused.
        waitForToast("该手机号已注册");
        fill(register, R.id.register_name, "钱老板");
        fill(register, R.id.register_phone, NEW_PHONE);
        fill(register, R.id.register_password, "pw1234");
        tap(register, R.id.send_code);
        waitFor("the SMS code", () -> server.smsCode(NEW_PHONE) != null);
        // Picks a code that must differ from the one sent: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        fill(register, R.id.register_code, "000000".equals(server.smsCode(NEW_PHONE)) ? "111111" : "000000");
        tap(register, R.id.register_btn);
        waitForToast("验证码错误");
        // A refused code keeps the screen open and saves no login.
        assertFalse(register.isFinishing());
        assertEquals("", SpUtil.getShare(register, "pCustID"));
    }

    /** The me tab shows the user and each row opens its screen. */
    @Test
    public void meTabShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        MainActivity main = loginAs("3", onMeTab()).get();
        // Lets the answers that fill the rest of the tab, such as the chamber name, arrive.
        settle();
        View me = meTab(main);
        assertEquals("王会员", text(me, R.id.name));
        assertEquals("利川商会", text(me, R.id.hy_1));
        assertEquals("未提交", text(me, R.id.real_state));
        // rows and screens are parallel arrays: the view at index i must open the class at the
        // same index, so adding a row means adding its screen at the same position.
        int[] rows = {R.id.bigcard_layout, R.id.head_img, R.id.my_dongtai, R.id.myfriend_layout, R.id.shoucang_lin,
                R.id.fuping_rel, R.id.realname, R.id.carorder_layout, R.id.setting};
        Class<?>[] screens = {BigCardActivity.class, MyBusinessCardActivity.class, MyPyqActivity.class,
                MyFriendsActivity.class, MyShoCangActivity.class, MyFuPingActivity.class, RealName1Activity.class,
                CarpoolOrderActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(me, rows[i]);
            // Each tap's intent is read off the list, so every iteration checks only the screen
            // its own row opened.
            assertStarted(screens[i], shadowOf(main).getNextStartedActivity());
        }
    }

    /** Settings shows the version; logging out clears the login. */
    @Test
    public void settingShowsTheVersionAndLogsOut() throws Exception {
        loginAs("4");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", text(setting, R.id.version));
        // Logging out goes through the app's own flow, so the test waits until the login screen
        // has been started before checking that both the saved id and UserBean are cleared.
        setting.findViewById(R.id.login_exit).performClick();
        waitFor("the login screen", () -> shadowOf(setting).peekNextStartedActivity() != null);
        assertStarted(RegisterActivty.class, shadowOf(setting).getNextStartedActivity());
        assertEquals("", SpUtil.getShare(setting, "pCustID"));
        assertNull(AppConfig.UserBean);
    }

    /** The password screen's checks, the server's, then the change and a login with the new one. */
    @Test
    public void passwordIsCheckedChangedAndTheUserLoggedOut() throws Exception {
        loginAs("4");
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // The first three refusals are checked locally and asserted at once; 999999 is not the
        // password 123456 that loginAs saves, so only the server can refuse it.
        tap(password, R.id.btn);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        fill(password, R.id.old, "123456");
        fill(password, R.id.new_passworw, "abcdef");
        fill(password, R.id.agin, "abcdeg");
        tap(password, R.id.btn);
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        fill(password, R.id.new_passworw, "123456");
        fill(password, R.id.agin, "123456");
        tap(password, R.id.btn);
        assertEquals("新密码不能与旧密码相同", ShadowToast.getTextOfLatestToast());
        fill(password, R.id.old, "999999");
        fill(password, R.id.new_passworw, "abcdef");
        fill(password, R.id.agin, "abcdef");
        tap(password, R.id.btn);
        waitForToast("原密码错误");

        // With the right old password the change goes through, the user is logged out, and the
        // login screen must accept the new password abcdef for user 4's phone.
        fill(password, R.id.old, "123456");
        tap(password, R.id.btn);
        waitFor("the login screen", () -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals("", SpUtil.getShare(password, "pCustID"));
        assertLogsIn(shadowOf(password).getNextStartedActivity(), "13800000004", "abcdef");
    }

    /** The phone change: the code goes to the new number, a wrong one is refused, then it changes. */
    @Test
    public void phoneIsChangedWithTheCodeSentToIt() throws Exception {
        loginAs("4");
        Phone1Activity phone = Robolectric.buildActivity(Phone1Activity.class).setup().get();
        // The same edit field takes first the new number and then the code; the button's text
        // switching to "完成" marks the second step.
        tap(phone, R.id.btn);
        assertEquals("请输入新手机号码", ShadowToast.getTextOfLatestToast());
        fill(phone, R.id.edit, NEW_PHONE);
        tap(phone, R.id.btn);
        waitFor("the code step", () -> "完成".equals(text(phone, R.id.btn)));
        // The code was sent to the new number, not the old one, so it is looked up under
        // NEW_PHONE.
        String code = server.smsCode(NEW_PHONE);
        fill(phone, R.id.edit, "000000".equals(code) ? "111111" : "000000");
        tap(phone, R.id.btn);
        waitForToast("验证码错误");

        fill(phone, R.id.edit, code);
        tap(phone, R.id.btn);
        waitFor("the login screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        // The change logs the user out, and the login must then work with the new number and the
        // unchanged password.
        assertLogsIn(shadowOf(phone).getNextStartedActivity(), NEW_PHONE, "123456");
    }

    /** Name and ID number, the two photos by camera, then the me tab shows the request waiting. */
    @Test
    public void realNameSendsBothPhotosAndTheMeTabShowsItWaiting() throws Exception {
        // MainActivity is kept stopped on the me tab while the real-name screens are in front,
        // then resumed with their final intent.
        ActivityController<MainActivity> mainController = loginAs("3", onMeTab()).pause().stop();
        RealName1Activity first = Robolectric.buildActivity(RealName1Activity.class).setup().get();
        first.findViewById(R.id.btn).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill(first, R.id.name, "王五");
        fill(first, R.id.cardno, "422801199001010011");
        first.findViewById(R.id.btn).performClick();
        // Filling in both fields lets the first step start the second one.
        RealName2Activity second = start(shadowOf(first).getNextStartedActivity(), RealName2Activity.class);

        // Without a camera that resolves the capture intent and the granted permissions, tapping a
        // side would start nothing.
        installCamera();
        // One side after the other: the view decodes each photo on a thread of its own.
        for (int[] side : new int[][]{{R.id.font_rel, R.id.font_img}, {R.id.back_rel, R.id.back_img}}) {
            second.findViewById(side[0]).performClick();
            // The capture intent names the output file through a FileProvider URI in EXTRA_OUTPUT.
            ShadowActivity.IntentForResult shot = nextForResult(second);
            Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes the photo to the FileProvider file it was given.
            writeJpeg(new File(second.getFilesDir(), out.getPath().substring("/files/".length())));
            // The result carries no data; the app reads the file it named in the capture intent.
            shadowOf(second).receiveResult(shot.intent, Activity.RESULT_OK, null);
            waitFor("the photo", () -> ((ImageView) second.findViewById(side[1])).getDrawable() != null);
        }
        // A retake cancelled in the camera keeps the photo taken before.
        second.findViewById(R.id.font_rel).performClick();
        // A cancelled result is answered immediately, and the photos checked above must still be
        // accepted when the request is sent.
        shadowOf(second).receiveResult(nextForResult(second).intent, Activity.RESULT_CANCELED, null);

        tap(second, R.id.btn);
        waitFor("the me tab", () -> shadowOf(second).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(second).getNextStartedActivity();
        // Type 2, the same value onMeTab uses, brings MainActivity back on the me tab; the intent
        // is the failure message.
        assertEquals(String.valueOf(toMain), 2, toMain.getIntExtra("type", 0));
        mainController.newIntent(toMain).restart().resume();
        waitFor("the waiting state", () -> "待审核".equals(text(meTab(mainController.get()), R.id.real_state)));
    }

    /** The card's fields: a name through InputInformation, the sex wheel, the e-mail; then saved. */
    @Test
    public void businessCardFieldsAreEditedAndSaved() throws Exception {
        // Seed user 4's earlier real-name request was refused, so the row shows it and stays
        // enabled.
        ActivityController<MainActivity> mainController = loginAs("4", onMeTab());
        // 赵女士's real name was refused: the row shows it and lets her send it again.
        waitFor("the refused state", () -> "未通过".equals(text(meTab(mainController.get()), R.id.real_state)));
        assertTrue(meTab(mainController.get()).findViewById(R.id.realname).isEnabled());
        mainController.pause().stop();
        MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        assertEquals("女", text(card, R.id.gender));
        card.findViewById(R.id.gender_layout).performClick();
        // Confirming the sex wheel without turning it must keep the shown value.
        popup().findViewById(R.id.sure).performClick();
        assertEquals("女", text(card, R.id.gender));

        card.findViewById(R.id.name_layout).performClick();
        ShadowActivity.IntentForResult toInput = nextForResult(card);
        // The name row opens the input screen with request code 1; the card expects that code when
        // the result comes back.
        assertEquals(1, toInput.requestCode);
        InputInformationActivity input = start(toInput.intent, InputInformationActivity.class);
        assertEquals("赵女士", text(input, R.id.content));
        fill(input, R.id.content, "赵总");
        input.findViewById(R.id.right_text).performClick();
        assertTrue(input.isFinishing());
        // Robolectric does not route results between activities, so the input screen's code and
        // intent are handed to the card by hand.
        shadowOf(card).receiveResult(toInput.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("赵总", text(card, R.id.username));
        // The e-mail is typed straight into the card, not through the input screen.
        fill(card, R.id.email_txt, "zhao@example.com");

        card.findViewById(R.id.right_text).performClick();
        waitFor("the me tab", () -> shadowOf(card).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(card).getNextStartedActivity();
        // Saving returns to MainActivity with type 2, and MainActivity reloads the user from the
        // server.
        assertEquals(String.valueOf(toMain), 2, toMain.getIntExtra("type", 0));
        mainController.newIntent(toMain).restart().resume();
        waitFor("the saved card", () -> "赵总".equals(AppConfig.UserBean.getName()));
        assertEquals("zhao@example.com", AppConfig.UserBean.getEmail());
        // The sex kept on the wheel, shown as "女", is saved as "0".
        assertEquals("0", AppConfig.UserBean.getSex());
        waitFor("the me tab", () -> "赵总".equals(text(meTab(mainController.get()), R.id.name)));
    }

    /** A picked avatar is uploaded, committed, and MainActivity reloads the user with it. */
    @Test
    public void avatarIsUploadedAndTheUserReloaded() throws Exception {
        loginAs("4");
        MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        card.findViewById(R.id.headimg_layout).performClick();
        // The popup's photo option asks for a picked picture; the result below answers it with a
        // file URI, as a gallery would.
        popup().findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(card);
        File photo = new File(card.getCacheDir(), "avatar.jpg");
        writeJpeg(photo);
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload and the commit run in turn on the server; the head image only changes once
        // MainActivity has reloaded the user.
        waitFor("the new avatar", () -> !AppConfig.UserBean.getHeadImage().isEmpty());
        // The stored address points at a file the server holds, not at the local picture.
        assertTrue(AppConfig.UserBean.getHeadImage().startsWith(AppConfig.SERVER_URL + "files/"));
    }

    /** Type 5 saves a friend's remark name and closes; for someone not a friend the server refuses. */
    @Test
    public void remarkNameIsSavedForAFriendOnly() throws Exception {
        loginAs("1");
        // Type 5 edits a remark for FriendId; user 1 is not a friend of user 4 but is a friend of
        // user 2.
        Intent toStranger = new Intent(RuntimeEnvironment.getApplication(), InputInformationActivity.class)
                .putExtra("type", 5).putExtra("FriendId", "4");
        InputInformationActivity stranger = start(toStranger, InputInformationActivity.class);
        fill(stranger, R.id.content, "小赵");
        stranger.findViewById(R.id.right_text).performClick();
        waitForToast("对方还不是您的好友");
        // A refused remark keeps the screen open.
        assertFalse(stranger.isFinishing());

        // A copy of the same intent with only FriendId changed.
        InputInformationActivity friend = start(new Intent(toStranger).putExtra("FriendId", "2"), InputInformationActivity.class);
        assertEquals("请输入备注", text(friend, R.id.titletype));
        fill(friend, R.id.content, "老李");
        friend.findViewById(R.id.right_text).performClick();
        waitFor("the saved remark", friend::isFinishing);
        assertEquals("备注修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** The card shows the user and a QR code of the id; sharing goes to the share service. */
    @Test
    public void bigCardShowsTheQrCodeOfTheUsersId() throws Exception {
        loginAs("1");
        BigCardActivity big = Robolectric.buildActivity(BigCardActivity.class).setup().get();
        assertEquals("张会长", text(big, R.id.nickname_txt));
        // The QR image is read back from the view's bitmap and decoded with ZXing; its text must
        // be user 1's id.
        Bitmap qr = ((BitmapDrawable) ((ImageView) big.findViewById(R.id.ercode_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row with a stride of the width, which is the layout
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("1", new QRCodeReader().decode(bits).getText());

        big.findViewById(R.id.wechat_layout).performClick();
        // WeChat isn't installed here, so the share service answers with an error.
        waitForToast("请先安装微信客户端");
    }

    // ---- helpers ----

    /** Clicks a view after the app's 500 ms double-click guard (CommonUtils.isFastClick). */
    private static void tap(Activity activity, int id) throws Exception {
        // Looks the id up from the decor view, so a view anywhere in the window can be found.
        tap(activity.getWindow().getDecorView(), id);
    }

    private static void tap(View parent, int id) throws Exception {
        // slowClick sleeps past the app's click guard; idling the main looper afterwards runs the
        // work the click posted, so local toasts can be asserted immediately.
        slowClick(parent.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events; the screens read the field when the button is
     * tapped.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The me tab's page in MainActivity. */
    private static View meTab(MainActivity main) {
        // Returns the first ThreeFragment found; its view is null until the fragment has created
        // it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeFragment) return f.getView();
        }
        // Fails the test rather than returning null, so a missing tab is reported where it is
        // looked up.
        throw new AssertionError("the me tab is not shown");
    }

    /** The next activity started for a result, taken off both started lists. */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // Robolectric lists an activity started for a result on both lists; dropping the plain
        // entry keeps a later getNextStartedActivity from returning this intent again.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent onMeTab() {
        // Type 2 is also what the real-name and card screens send back to MainActivity.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2);
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        // The intent's text is the failure message, so a wrong or missing target is easy to see.
        assertEquals(String.valueOf(intent), new ComponentName(RuntimeEnvironment.getApplication(), cls), intent.getComponent());
    }

    /** After being logged out, the login screen logs in with these and opens MainActivity. */
    private void assertLogsIn(Intent toRegister, String phone, String password) throws Exception {
        // Uses the intent the logout actually started, so a login screen opened with other extras
        // is tested as it really is.
        assertStarted(RegisterActivty.class, toRegister);
        RegisterActivty register = start(toRegister, RegisterActivty.class);
        fill(register, R.id.login_phone, phone);
        fill(register, R.id.login_password, password);
        tap(register, R.id.login_btn);
        waitFor("the main screen", register::isFinishing);
        // A finished login screen with MainActivity started next is proof that the server accepted
        // the phone and password.
        assertStarted(MainActivity.class, shadowOf(register).getNextStartedActivity());
    }

    /** A small grey JPEG, made in plain Java so that no Android graphics run beside the app's threads. */
    private static void writeJpeg(File file) throws Exception {
        // The photo may go into a subfolder that does not exist yet.
        file.getParentFile().mkdirs();
        // A 64 by 48 image filled with one grey value is enough for the app to decode it and show
        // it.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, 0x808080);
        }
        ImageIO.write(image, "jpg", file);
    }
}
