/*
 * Drives presenters and screens through answers off the main path, and checks each outcome through
 * state the test can read: a detail reply whose Data lacks a message, uploads called with an empty
 * path, a chat message arriving after MainActivity is destroyed, and a camera result delivered
 * after MyPyqActivity is recreated. The first two tests wire presenters by hand with
 * setViewAndModel. One uses a stubbed model that answers through its HttpCallback at once, the
 * other the real model. The others rely on AppTestCase's login and waiting helpers.
 * AppConfig.UNREAD_NO is static shared state, so the destroy test clears it before the message and
 * reads it after.
 */
package com.dorvivia.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.activity.MyPyqActivity;
import com.dorvivia.esh.activity.SendPyqActivity;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.model.MyShoCangModel;
import com.dorvivia.esh.mvp.model.RealName2Model;
import com.dorvivia.esh.mvp.model.SendPyqModel;
import com.dorvivia.esh.mvp.presenter.MyShoCangPresenter;
import com.dorvivia.esh.mvp.presenter.RealName2Presenter;
import com.dorvivia.esh.mvp.presenter.SendPyqPresenter;
import com.dorvivia.esh.mvp.view.MyShoCangView;
import com.dorvivia.esh.mvp.view.RealName2View;
import com.dorvivia.esh.mvp.view.SendPyqView;
import com.dorvivia.esh.utils.HttpCallback;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Answers off the main path: failed uploads, a reply without an optional key, and screens
 * destroyed or recreated on the way.
 */
public class ErrorPathTest extends AppTestCase {

    /** A detail whose Data has no message still opens the article. */
    @Test
    public void detailWithoutMessageOpens() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous view record the bean it received, since the inner
        // class can only capture effectively final locals.
        final GongGaoDetialOutBean[] opened = new GongGaoDetialOutBean[1];
        MyShoCangPresenter presenter = new MyShoCangPresenter();
        // Only getDetailSuccess is overridden, so the assertion sees exactly the bean the
        // presenter hands over after parsing.
        presenter.setViewAndModel(new MyShoCangView(screen) {
            @Override
            public void getDetailSuccess(GongGaoDetialOutBean data, int flag) {
                opened[0] = data;
            }
        }, new MyShoCangModel() {
            @Override
            public void getDetail(String pCustID, String pArticleID, int type, HttpCallback callback) {
                // The stub answers synchronously, so the presenter has parsed and called the view
                // before getDetail returns. The JSON has state and articlDetail under Data but no
                // message key.
                callback.onSuccess("{\"nResul\":\"1\",\"Data\":{\"state\":\"00\",\"articlDetail\":[{\"ID\":\"7\",\"Title\":\"公告\"}]}}");
            }
        });
        presenter.getDetail("1", "7", 1);
        assertNotNull(opened[0]);
        // The title matches the one entry of articlDetail, so the bean was built even though the
        // message key is absent.
        assertEquals("公告", opened[0].getTitle());
    }

    /** An ID photo or a post's image the server refuses closes the loading view with the message. */
    @Test
    public void refusedUploadsCloseTheLoadingView() throws Exception {
        RealName2View idView = new RealName2View(Robolectric.buildActivity(Activity.class).setup().get());
        RealName2Presenter idPresenter = new RealName2Presenter();
        idPresenter.setViewAndModel(idView, new RealName2Model());
        // The loading view is opened first so that the later isShowing check shows the failure
        // path closed it, not that it never opened.
        idView.showLoadingView();
        // An empty path with the real model is expected to end in the 请选择文件 toast.
        idPresenter.upSingleImg("1", "", 1);
        waitForToast("请选择文件");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SendPyqView postView = new SendPyqView(Robolectric.buildActivity(Activity.class).setup().get());
        SendPyqPresenter postPresenter = new SendPyqPresenter();
        postPresenter.setViewAndModel(postView, new SendPyqModel());
        postView.showLoadingView();
        // Toasts are reset so the second wait cannot be met by the toast left from the ID upload.
        ShadowToast.reset();
        postPresenter.upSingleImg("1", "", 2, "图片");
        waitForToast("请选择文件");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Once MainActivity is destroyed, a chat message no longer reaches its listener. */
    @Test
    public void destroyedMainHearsNoMessages() throws Exception {
        // This form of loginAs returns the controller, so the test can drive the lifecycle itself.
        ActivityController<MainActivity> main = loginAs("1", null);
        // Waiting for UNREAD_NO to be set means the login's own unread answer has already landed
        // and cannot be mistaken later for a reaction to the message.
        waitFor("the unread counts", () -> AppConfig.UNREAD_NO != null);
        settle();
        main.pause().stop().destroy();
        // Cleared after destroy: if a listener still ran on the incoming message and set the count
        // again, the final assertNull would fail.
        AppConfig.UNREAD_NO = null;
        EMClient.getInstance().chatManager().deliverIncomingText("13800000002", "在吗");
        settle();
        assertNull(AppConfig.UNREAD_NO);
    }

    /** A photo taken while the system recreated my posts' screen still goes to the post. */
    @Test
    public void cameraPhotoSurvivesRecreation() throws Exception {
        installCamera();
        ActivityController<MyPyqActivity> mine = Robolectric.buildActivity(MyPyqActivity.class).setup();
        mine.get().findViewById(R.id.add_img).performClick();
        popup().findViewById(R.id.play_photo).performClick();
        // The for-result record of the same start carries EXTRA_OUTPUT, the file the camera was
        // told to write.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(mine.get()).getNextStartedActivity().getAction());
        Uri out = shadowOf(mine.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // recreate replaces the activity instance, and the result below goes to the new one. The
        // file must therefore be known without the old instance's fields.
        mine.recreate();
        // The result intent is null, so the screen has no data from the camera and only what it
        // kept about the output file.
        shadowOf(mine.get()).callOnActivityResult(PictureConfig.REQUEST_CAMERA, Activity.RESULT_OK, null);
        waitFor("the post screen", () -> shadowOf(mine.get()).peekNextStartedActivity() != null);
        Intent send = next(mine.get(), SendPyqActivity.class);
        ArrayList<LocalMedia> photos = send.getParcelableArrayListExtra("data");
        assertNotNull(photos.get(0).getPath());
        // Comparing file names only ties the post's photo to the camera's output without depending
        // on how the path or URI is written.
        assertEquals(out.getLastPathSegment(), new File(photos.get(0).getPath()).getName());
    }
}
