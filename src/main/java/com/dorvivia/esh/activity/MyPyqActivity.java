/*
 * Shows the user's own posts through FindPyqView and lets them start a new post from gallery picks
 * or a camera shot. The add button opens a popup. Its gallery entry launches PictureSelector for
 * up to nine images, and its camera entry asks for the camera permission, then fires the system
 * capture intent into a file it creates. Both paths end in onActivityResult, which hands the
 * chosen or compressed media to SendPyqActivity under the "data" extra. mCameraPath links a
 * capture request to its result, and an EventBus message with code 1 reloads the list.
 */
package com.dorvivia.esh.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.MessageEvent;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.FindPyqModel;
import com.dorvivia.esh.mvp.presenter.FindPyqPtrsenter;
import com.dorvivia.esh.mvp.view.FindPyqView;
import com.dorvivia.esh.utils.PopWindowUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPyqActivity extends BaseActivity {
    private FindPyqView mView;
    private FindPyqPtrsenter mPresenter;
    private View mRootView;
    /**
     * Current selection. It is given to the gallery as preselected media, replaced by each result,
     * and then sent as the "data" extra.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Popup from the latest showPop call. Every handler checks that it is non-null and showing
     * before dismissing it.
     */
    private PopupWindow mPop;
    private RxPermissions mRxPermissions;
    /**
     * Request code for the gallery pick, matched in onActivityResult. The camera uses
     * PictureConfig.REQUEST_CAMERA instead, so the two results take separate branches.
     */
    private static final int REQUEST_CODE_ICON = 188;
    private Context mContext;
    /**
     * Absolute path of the file the camera writes into. It is null until a capture starts, unless
     * restored from saved state.
     */
    private String mCameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Restores the path stored by onSaveInstanceState, so a capture result that arrives after
        // recreation still finds its photo.
        if (savedInstanceState != null) mCameraPath = savedInstanceState.getString("cameraPath");
        mRxPermissions = new RxPermissions(this);
        // mView is assigned in initPresenters, so that must have run inside super.onCreate;
        // otherwise this call fails on a null reference.
        mRootView = mView.obtainRootView();
        setContentView(mRootView);
        mView.loadData();
        findViewById(R.id.left_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        // Paired with the guarded unregister in onDestroy, which keeps Event deliveries within the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenters() {
        // The view takes false as its second argument. The view and presenter are wired both ways,
        // and the presenter also gets a new FindPyqModel.
        mView = new FindPyqView(this, false);
        mPresenter = new FindPyqPtrsenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FindPyqModel());
    }

    /**
     * Inflates pop_pyq_send anew on each call, so the three handlers always dismiss the popup
     * stored by this call.
     */
    private void showPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pyq_send, null);
        TextView play_photo = view.findViewById(R.id.play_photo);
        TextView photo = view.findViewById(R.id.photo);
        TextView cancle = view.findViewById(R.id.cancle);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                // Opens the gallery for images only, one to nine of them, with the in-picker
                // camera and cropping off and compression on. The 500 value is passed as
                // minimumCompressSize. The result returns under REQUEST_CODE_ICON.
                PictureSelector.create(MyPyqActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(true)
                        .isCamera(false)
                        .enableCrop(false)
                        .compress(true)
                        .isGif(true)
                        .openClickSound(false)
                        .selectionMedia(mSelectList)
                        .previewEggs(true)
                        .minimumCompressSize(500)
                        .forResult(REQUEST_CODE_ICON);

                mSelectList.clear();
            }
        });

        play_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }

                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                // Only onNext acts. Granted launches the capture intent; denied shows a toast and
                // nothing else happens.
                mRxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // Without an app that can take the capture intent, the tap
                                    // does nothing.
                                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                                        File cameraFile = PictureFileUtils.createCameraFile(mContext, PictureConfig.TYPE_IMAGE, "", "");
                                        // Kept in a field, and in the saved state should the
                                        // activity be recreated meanwhile, because the camera
                                        // returns no path; onActivityResult rebuilds the photo
                                        // entry from it under REQUEST_CAMERA.
                                        mCameraPath = cameraFile.getAbsolutePath();
                                        Uri imageUri = parUri(cameraFile);
                                        // The camera writes the full-size photo to this URI and
                                        // returns no data of its own.
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(cameraIntent, PictureConfig.REQUEST_CAMERA);
                                    }
                                } else {
                                    ToastManage.s(mContext, "获取系统相机权限被拒绝");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });

        // Shown only after all three handlers are set, and stored in mPop so they can dismiss it.
        mPop = PopWindowUtil.showPopWindow(view, mRootView, true);
    }

    /**
     * On versions above M, the file is shared through FileProvider under the authority
     * "<package>.provider"; on M and older, a plain file URI is used. For example, API 24 takes
     * the FileProvider branch, while API 23 takes Uri.fromFile.
     */
    private Uri parUri(File cameraFile) {
        Uri imageUri;
        String authority = getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(this.mContext, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;
    }


    /**
     * Delivered on the main thread, as the reload touches views; any message with code 1 reloads
     * the list through the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (mView != null && messageEvent != null && messageEvent.getCode() == 1) {
            mView.loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. A null path is stored as is when no capture has
        // started.
        outState.putString("cameraPath", mCameraPath);
    }

    @Override
    protected void onDestroy() {
        // The check makes the call harmless if the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, including a cancelled capture under REQUEST_CAMERA, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ICON:
                    // Replaces the list cleared in the photo handler; as from the discover tab,
                    // each new post starts from an empty selection.
                    mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // An empty pick result starts nothing.
                    if (mSelectList.size() > 0) {
                        startActivity(new Intent(MyPyqActivity.this, SendPyqActivity.class)
                                .putExtra("data", mSelectList));
                    }
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // Builds a single image entry from the saved path, with duration 0 and an
                    // image mime type, because the capture result itself carries no media.
                    final List<LocalMedia> medias = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mCameraPath);
                    localMedia.setPictureType(PictureMimeType.createImageType(mCameraPath));
                    localMedia.setDuration(0);
                    localMedia.setMimeType(PictureMimeType.ofImage());
                    medias.add(localMedia);
                    // Luban compresses the photo, with 500 passed to ignoreBy. Both callbacks post
                    // CLOSE_PREVIEW_FLAG and then open SendPyqActivity: on success with Luban's
                    // list, on error with the original entry.
                    Luban.with(mContext).loadLocalMedia(medias).ignoreBy(500)
                            .setTargetDir("").setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<LocalMedia> list) {
                            // Asks any open picture preview to close before the send screen opens.
                            RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));
                            mSelectList = (ArrayList<LocalMedia>) list;
                            if (mSelectList.size() > 0) {
                                // mContext is this activity, so this is a normal in-task start
                                // with the compressed list.
                                mContext.startActivity(new Intent(mContext, SendPyqActivity.class).putExtra("data", mSelectList));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failed: fall back to the uncompressed photo
                            RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));
                            mSelectList = (ArrayList<LocalMedia>) medias;
                            if (mSelectList.size() > 0) {
                                mContext.startActivity(new Intent(mContext, SendPyqActivity.class).putExtra("data", mSelectList));
                            }
                        }
                    }).launch();
                    break;
            }
        }
    }
}
