/*
 * Runs the identity-card photo step of real-name verification: the user photographs the front and
 * back of the card, each shot is compressed and previewed, and submitting uploads both images and
 * then commits them. The path goes from onClick to playPhone and the camera, then through
 * onActivityResult and Luban compression into setImag for the preview. Submitting runs commit,
 * which sends two presenter uploads; upSingleImgSuccess collects both returned URLs and then calls
 * the presenter's commit. The side paths, upload flags and returned URLs are shared across these
 * callbacks. obtainRootView must run before anything else, setPresenter before submitting, and the
 * host activity must forward its onActivityResult here.
 */
package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.RealName2Contract;
import com.dorvivia.esh.mvp.presenter.RealName2Presenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.MainHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：完成实名认证身份证功能
 */
public class RealName2View extends BaseView implements RealName2Contract.View, View.OnClickListener {
    /**
     * Root inflated by obtainRootView; every findView lookup in initView searches under it, so it
     * must be set first.
     */
    private View mView;
    private RealName2Presenter mPresenter;
    private RxPermissions mRxPermissions;
    private LayoutInflater mInflater;

    private ImageView mFontImg;
    private ImageView mBackImg;

    /**
     * Local file for each side: first the raw capture, then the compressed file if compression
     * succeeds. commit refuses to proceed while either one is empty.
     */
    private String mFontPath;
    private String mBackPath;
    /**
     * Shared by both sides; onActivityResult copies it into whichever side's request code came
     * back, so a capture for one side overwrites it before the other side's copy is taken.
     */
    private String mCameraPath;
    /**
     * Set by upSingleImgSuccess when a side's upload returns a non-empty URL; commit clears them
     * so each submit needs both uploads again.
     */
    private boolean mFontOk;
    private boolean mBackOk;
    /**
     * Server URLs returned for each side, passed to the presenter's commit once both exist.
     */
    private String mFontReturn;
    private String mBackReturn;

    /**
     * Passed to startActivityForResult and matched in onActivityResult and its compression
     * callbacks, so the two values must differ.
     */
    private int mFontRequestCode = 1;
    private int mBackRequestCode = 2;
    //前一页名字
    private String mNameStr;
    //身份证号
    private String mNoStr;

    public RealName2View(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(RealName2Presenter pPresenter) {
        mPresenter = pPresenter;
    }

    /**
     * Inflates with a null parent, then wires clicks and reads the intent extras; initView must
     * come first because it uses mView.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_realname_2, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mFontImg = findView(mView, R.id.font_img);
        mBackImg = findView(mView, R.id.back_img);

        findView(mView, R.id.font_rel).setOnClickListener(this);
        findView(mView, R.id.back_rel).setOnClickListener(this);

        findView(mView, R.id.btn).setOnClickListener(this);
    }

    /**
     * Reads the extras from the hosting activity's intent; each is null if the caller did not
     * supply it, and both are passed unchanged to the final commit.
     */
    private void initData() {
        mRxPermissions = new RxPermissions(mActivity);
        mNameStr = mActivity.getIntent().getStringExtra("name");
        mNoStr = mActivity.getIntent().getStringExtra("CardNo");
    }

    /**
     * 打开系统拍照
     */
    private void playPhone(final int pCode, final boolean pIsFont) {
        // Requests camera and storage read together; onNext receives a single granted flag, and
        // the camera opens only when it is true.
        mRxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // If no app can handle the capture intent, nothing happens and no
                            // message is shown.
                            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                                // The path is kept before the camera starts because the capture
                                // intent writes to EXTRA_OUTPUT and returns no path of its own; it
                                // becomes the side's photo only when the capture returns OK.
                                File cameraFile = PictureFileUtils.createCameraFile(mContext,
                                        PictureConfig.TYPE_IMAGE, "", "");
                                mCameraPath = cameraFile.getAbsolutePath();
                                Uri imageUri = parUri(cameraFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                mActivity.startActivityForResult(intent, pCode);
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

    /**
     * Builds the URI the camera app writes to. Example: on SDK 23 (M) the check fails and a file
     * URI is used, while SDK 24 and up get a content URI whose authority is the package name plus
     * ".provider", which must match a declared FileProvider.
     */
    private Uri parUri(File pFile) {
        String authority = mActivity.getPackageName() + ".provider";
        Uri imageUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(mContext, authority, pFile);
        } else {
            imageUri = Uri.fromFile(pFile);
        }
        return imageUri;
    }

    /**
     * 单图上传
     *
     * @param pPhotoUrl
     * @param pType
     */
    @Override
    public void upSingleImgSuccess(String pPhotoUrl, int pType) {
        if (!TextUtils.isEmpty(pPhotoUrl)) {
            if (pType == 1) {
                mFontOk = true;
                mFontReturn = pPhotoUrl;
            } else if (pType == 2) {
                mBackOk = true;
                mBackReturn = pPhotoUrl;
            }
            //都必须存在链接
            if (mFontOk && mBackOk) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPresenter.commit(AppConfig.UserBean.getID(), mNameStr, mNoStr, mFontReturn, mBackReturn);
                }

            }
        } else {
            dismissLoadingView();
        }
    }

    /**
     * Flags AppConfig so other screens know to reset, then opens MainActivity with extra "type"
     * set to 2.
     */
    @Override
    public void commitSuccess() {
        AppConfig.NeedReset = true;
        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("type", 2));
    }

    /**
     * A cancelled capture keeps the side's earlier photo. An unknown request code leaves the media
     * path null.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Luban takes a list, so the single capture is wrapped as a one-item list of image media.
        List<LocalMedia> medias = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        if (requestCode == mFontRequestCode) {
            mFontPath = mCameraPath;
            media.setPath(mFontPath);
            media.setPictureType(PictureMimeType.createImageType(mFontPath));
        } else if (requestCode == mBackRequestCode) {
            mBackPath = mCameraPath;
            media.setPath(mBackPath);
            media.setPictureType(PictureMimeType.createImageType(mBackPath));
        }

        media.setDuration(0);
        media.setMimeType(PictureMimeType.ofImage());
        medias.add(media);
        // ignoreBy sets Luban's size threshold in kilobytes; images at or below it are not
        // compressed.
        Luban.with(mContext)
                .loadLocalMedia(medias)
                .ignoreBy(1024)
                .setTargetDir("")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final List<LocalMedia> list) {
                        // Broadcasts the close-preview event on RxBus; the error path posts the
                        // same event, so both outcomes send it.
                        RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));
                        if (list != null && list.size() > 0) {
                            String compressPath = list.get(0).getCompressPath();
                            if (!TextUtils.isEmpty(compressPath)) {
                                // requestCode is the captured final parameter, so the compressed
                                // path replaces the raw path for the same side the camera was
                                // opened for.
                                if (requestCode == mFontRequestCode) {
                                    mFontPath = compressPath;
                                    setImag(mFontPath, true);
                                } else if (requestCode == mBackRequestCode) {
                                    mBackPath = compressPath;
                                    setImag(mBackPath, false);
                                }

                            }
                        }

                    }

                    // On failure the side keeps the raw capture path set earlier, so the preview
                    // and upload use the uncompressed file.
                    @Override
                    public void onError(Throwable e) {
                        RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));
                        if (requestCode == mFontRequestCode) {
                            setImag(mFontPath, true);
                        } else if (requestCode == mBackRequestCode) {
                            setImag(mBackPath, false);
                        }
                    }
                }).launch();
    }

    /**
     * Decodes the bitmap on a new thread and posts the ImageView update through MainHandler. An
     * empty path or a null bitmap leaves the current preview unchanged.
     */
    private void setImag(final String path, final boolean pIsFont) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    final Bitmap bitmapLocal = CommonUtils.getBitmapLocal(path);
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (pIsFont) {
                                if (bitmapLocal != null) {
                                    mFontImg.setImageBitmap(bitmapLocal);
                                }
                            } else {
                                if (bitmapLocal != null) {
                                    mBackImg.setImageBitmap(bitmapLocal);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Flags and URLs are cleared before the click check, so even a rejected click discards URLs
     * from an earlier attempt.
     */
    private void commit() {
        mFontOk = false;
        mBackOk = false;
        mFontReturn = "";
        mBackReturn = "";
        // Validation and upload run only when isFastClick returns true.
        if (CommonUtils.isFastClick()) {
            if (TextUtils.isEmpty(mFontPath)) {
                showToast("请拍摄身份证正面照");
                return;
            }
            if (TextUtils.isEmpty(mBackPath)) {
                showToast("请拍摄身份证背面照");
                return;
            }

            showLoadingView();
            // Encodes both files to strings off the main thread; if either result is empty, the
            // user is asked to retake and the loading view is removed on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String fontStr = CommonUtils.getImageStr(mFontPath);
                    final String backStr = CommonUtils.getImageStr(mBackPath);
                    if (TextUtils.isEmpty(fontStr) || TextUtils.isEmpty(backStr)) {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                showToast("请重新拍摄图片");
                                dismissLoadingView();
                            }
                        });
                    } else {
                        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                            // Both uploads start back to back from this background thread; their
                            // replies come back through upSingleImgSuccess with these same type
                            // codes.
                            mPresenter.upSingleImg(AppConfig.UserBean.getID(), fontStr, 1);
                            mPresenter.upSingleImg(AppConfig.UserBean.getID(), backStr, 2);

                        }
                    }

                }
            }).start();
        }
    }

    /**
     * Each photo area opens the camera with its own request code, and the button starts
     * submission.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_rel:
                playPhone(mFontRequestCode, true);
                break;
            case R.id.back_rel:
                playPhone(mBackRequestCode, false);
                break;
            case R.id.btn:
                commit();
                break;
        }
    }


}
