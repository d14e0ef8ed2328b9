/*
 * Drives a QR scanning screen built on a ZXingView. obtainRootView inflates the layout, sizes a
 * status-bar spacer and registers this class as the scanner delegate; the host activity then calls
 * onStart, onStop, onDestroy and onActivityResult around the camera lifecycle. Text decoded from
 * the live camera arrives in onScanQRCodeSuccess, and a picked gallery image's path is handed to
 * the same ZXingView for decoding. Purely numeric text is sent to the presenter as a user lookup,
 * and any other text opens InvalidActivity. A successful lookup returns through
 * getOtherInfoSuccess, which opens AddFriendActivity with the found user's fields.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.activity.InvalidActivity;
import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.QRCodeContract;
import com.dorvivia.esh.mvp.presenter.QRCodePresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描二维码
 */

public class QRCodeView extends BaseView implements QRCodeContract.View,
        cn.bingoogolapple.qrcode.core.QRCodeView.Delegate, View.OnClickListener {

    private QRCodePresenter mPresenter;
    private LayoutInflater mInflater;
    private View mTransView;
    private ZXingView mZXingView;
    /**
     * Flashlight toggle flipped in onClick: 1 means the next tap turns the light on, 2 means it
     * turns it off. It tracks only taps made here.
     */
    private int mType = 1; //闪光灯开关，1上一次是关闭状态，2上一次是开启状态
    /**
     * Makes the dark-environment toast show once per dark spell: 1 allows the toast, and 2
     * suppresses it until brightness is reported normal again.
     */
    private int mIsBlack = 1; // 环境亮度是否符合要求，1符合，2是不符合
    private View mView;
    private OtherInfoOutBean mBean;

    /**
     * Gallery selection, passed into the picker as preselected media and replaced with the
     * picker's result in onActivityResult.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();

    public QRCodeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置Presenter
     * @param presenter
     */
    public void setmPresneter(QRCodePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData uses mTransView and mZXingView,
        // which initView looks up.
        mView = mInflater.inflate(R.layout.activity_qrcode, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTransView = findView(mView, R.id.trans);
        mZXingView = findView(mView, R.id.zbarview);
        findView(mView, R.id.img_light).setOnClickListener(this);
        findView(mView, R.id.img_return).setOnClickListener(this);
        findView(mView, R.id.album).setOnClickListener(this);
    }

    private void initData() {
        // The cast requires the constructor's context to be an Activity. A height of zero or less
        // leaves the spacer as the layout defines it.
        int height = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (height > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ParaConfig.mScreenWidth, height);
            mTransView.setLayoutParams(layoutParams);
        }
        // Until this runs, scan results and camera-open errors are not delivered to this class.
        mZXingView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            // The pattern uses *, so it would also match an empty string, but the isEmpty check
            // above has already handled that case. For example, "12345" goes to the presenter,
            // while "abc1" opens InvalidActivity with the raw text under "content".
            Pattern pattern = Pattern.compile("^[0-9]*$");
            Matcher matcher = pattern.matcher(result);
            if (matcher.matches()) {
                // With no logged-in user ID, a numeric code is ignored: no request is made and no
                // toast is shown.
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPresenter.getOtherInfo(AppConfig.UserBean.getID(), result);
                }
            } else {
                mContext.startActivity(new Intent(mContext, InvalidActivity.class).putExtra("content", result));
            }
        } else {
            ToastUtils.showToast(mContext, "无效的二维码");
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 环境过暗时只提示一次，恢复正常后重新允许提示
        mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "环境过暗，请打开闪光灯";
        if (isDark) {
            if (mIsBlack == 1) {
                showToast(ambientBrightnessTip);
                mIsBlack = 2;
            }
        } else {
            if (mIsBlack == 2) {
                mIsBlack = 1;
            }
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast(mContext, "扫描失败");
    }

    public void onStart() {
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    public void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    }

    public void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
    }

    /**
     * 相册
     */
    private void selectPhoto() {
        // Opens the gallery in single-select mode with compression on. The result returns to the
        // host activity under PictureConfig.CHOOSE_REQUEST, and the host must forward it to
        // onActivityResult here.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofAll()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style) // 主题样式(不设置为默认样式) 也可参考demo values/styles下
                .maxSelectNum(9) // 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .previewVideo(true) // 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(false) // 是否显示拍照按钮 true or false
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true) // 是否压缩 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .openClickSound(false) // 是否开启点击声音 true or false
                .selectionMedia(mSelectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    if (mSelectList.size() > 0 && !TextUtils.isEmpty(mSelectList.get(0).getCompressPath())) {
                        // Only the first item's compressed path is decoded. If compression left no
                        // path, nothing is decoded and no message is shown.
                        mZXingView.decodeQRCode(mSelectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album:
                selectPhoto();
                break;
            case R.id.img_light:
                // mType moves from 1 to 2 when the light opens and from 2 to 1 when it closes, so
                // consecutive taps alternate.
                if (mType == 1) {
                    mZXingView.openFlashlight();
                    mType = 2;
                } else {
                    mZXingView.closeFlashlight();
                    mType = 1;
                }
                break;
            // Finishing the hosting activity closes the scanner; the cast again assumes an
            // Activity context.
            case R.id.img_return:
                ((Activity) mContext).finish();
                break;
        }
    }

    @Override
    public void getOtherInfoSuccess(OtherInfoOutBean bean) {
        // A non-null bean is stored, and its head image, name and ID are passed on with type "1".
        // A null bean finishes the activity and shows a not-found toast.
        if (bean != null) {
            mBean = bean;
            mContext.startActivity(new Intent(mContext, AddFriendActivity.class).putExtra("headimage", mBean.getHeadImage())
                    .putExtra("name", mBean.getName()).putExtra("type", "1").putExtra("result", mBean.getID()));
        } else {
            ((Activity) mContext).finish();
            showToast("未查询到此人信息！");
        }
    }

}
