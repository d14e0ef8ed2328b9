/*
 * Builds the screen for publishing a post made of text and up to 9 picked images, and sends it
 * through SendPyqPresenter. Preselected media may arrive in the intent's "data" extra; the picker
 * can replace that list later through onActivityResult. Tapping right_title runs commit. Text-only
 * posts are sent at once. With images, each one is encoded and uploaded on a background thread,
 * and upSingleImgSuccess collects the returned URLs. Once every image has a URL, it sends the post
 * with the URLs joined by "|". sendPyqSuccess posts an EventBus event and closes the activity.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.GridImageAdapter;
import com.dorvivia.esh.bean.MessageEvent;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.SendPyqContract;
import com.dorvivia.esh.mvp.presenter.SendPyqPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.FullyGridLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布朋友圈
 */
public class SendPyqView extends BaseView implements SendPyqContract.View, View.OnClickListener {

    private View mView;
    private RecyclerView mRecyView;
    private EditText mContent;

    private GridImageAdapter mAdapter;

    /**
     * Holds the joined upload URLs, for example "u1|u2|u3". It is rebuilt from scratch each time
     * the last upload of a commit succeeds.
     */
    private String mImagesUrls = "";

    /**
     * Checked in commit before any upload starts.
     */
    private boolean mIsPicture = true;

    /**
     * Gathers one URL per successful single-image upload. Its size is compared with mSelectList to
     * detect when the last upload has finished.
     */
    private ArrayList<String> mUrls = new ArrayList<>();

    /**
     * Replaced in initData, where it may become null, and again after each picker result. The
     * item-click listener and the upload thread read this field when they run, so they always see
     * the latest list.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();

    /**
     * Field initializers run after super(context) returns, so this uses whatever mContext the base
     * constructor set.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    private SendPyqPresenter mPresenter;

    public SendPyqView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // initView has to run before initData, because initData uses mRecyView, which initView
        // looks up.
        mView = mInflater.inflate(R.layout.activity_send_pyq, null);
        initView();
        initData();
        return mView;
    }

    public void setPresenter(SendPyqPresenter presenter) {
        mPresenter = presenter;
    }

    private void initView() {
        mRecyView = findView(mView, R.id.recycler);
        mContent = findView(mView, R.id.content);

        findView(mView, R.id.image_return).setOnClickListener(this);
        findView(mView, R.id.right_title).setOnClickListener(this);
    }

    private void initData() {
        // Returns null when the intent has no "data" extra; commit and the check below both handle
        // that case.
        mSelectList = mActivity.getIntent().getParcelableArrayListExtra("data");

        // Shows the picked media as a grid four columns wide.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        mRecyView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        mRecyView.setAdapter(mAdapter);
        // With no preselected media the adapter gets no list here; the limit of 9 and the item
        // click listener are set either way, for pictures added later through the picker.
        if (mSelectList != null) {
            mAdapter.setList(mSelectList);
        }
        mAdapter.setSelectMax(9);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Position indexes the current mSelectList. pictureToVideo maps the picture type
                // to 1, 2 or 3, and any other value falls through the switch without doing
                // anything.
                LocalMedia media = mSelectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(mActivity).themeStyle(R.style.picture_white_style).openExternalPreview(position, mSelectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(mActivity).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(mActivity).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * 图片添加
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_white_style)// 主题样式设置
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(false)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .isGif(true)// 是否显示gif图片
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(mSelectList)// 是否传入已选图片
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                    .minimumCompressSize(500)// 最小压缩大小
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Only RESULT_OK with CHOOSE_REQUEST is handled; a cancelled picker keeps the previous
     * selection.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        mAdapter.setList(mSelectList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Has three outcomes. With no media and empty text it shows a toast and stops. With text and
     * no media it sends pType 3 with an empty image string. With media it uploads every item as
     * pType 2 and leaves the final send to upSingleImgSuccess.
     */
    private void commit() {
        final String content = mContent.getText().toString();
        final int pType;
        if (mSelectList != null) {
            if (mSelectList.size() <= 0) {
                if (TextUtils.isEmpty(content)) {
                    showToast("请在此输入你想分享的内容...");
                    return;
                } else {
                    pType = 3;
                    send(pType, content, "");
                }
            } else {
                //上传图片
                mUrls.clear();
                if (mIsPicture) {
                    pType = 2;
                    // With no logged-in user or an empty ID, nothing is uploaded and no loading
                    // view appears.
                    if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        showLoadingView();
                        // Reading and encoding each compressed file runs off the main thread. Each
                        // item gets one upSingleImg call, which carries pType and content forward
                        // to the success callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < mSelectList.size(); i++) {
                                    // Uses the compressed path, which the picker fills because
                                    // compression is enabled in its config.
                                    String imageStr = CommonUtils.getImageStr(mSelectList.get(i).getCompressPath());
                                    mPresenter.upSingleImg(AppConfig.UserBean.getID(), imageStr, pType, content);
                                }
                            }
                        }).start();
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                showToast("请在此输入你想分享的内容...");
                return;
            } else {
                pType = 3;
                send(pType, content, "");
            }
        }
    }

    @Override
    public void sendPyqSuccess() {
        // Sends an event with code 1 on the default EventBus before this screen closes.
        EventBus.getDefault().post(new MessageEvent(1));
        mActivity.finish();
    }

    /**
     * Does nothing when there is no user ID, so the post is dropped silently.
     */
    private void send(final int pType, final String content, final String imgUrl) {
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPresenter.sendPyq(AppConfig.UserBean.getID(), pType, content, imgUrl);
        }
    }

    /**
     * 批量上传-上传单个图片
     *
     * @param imageUrl
     */
    @Override
    public void upSingleImgSuccess(String imageUrl, int pType, String content, String pCustID) {
        // Called once for each uploaded image. Example: with 3 images selected, the first two
        // calls only add their URLs. The third call makes the sizes equal, builds "u1|u2|u3" in
        // the order the URLs arrived, and sends the post. Any exception is printed and swallowed.
        try {
            mUrls.add(imageUrl);
            if (mSelectList.size() == mUrls.size()) {
                mImagesUrls = "";
                for (int i = 0; i < mUrls.size(); i++) {
                    if (i == 0) {
                        mImagesUrls = mUrls.get(i);
                    } else {
                        mImagesUrls = mImagesUrls + "|" + mUrls.get(i);
                    }
                }
                mPresenter.sendPyq(AppConfig.UserBean.getID(), pType, content, mImagesUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_return:
                mActivity.finish();
                break;
            case R.id.right_title:
                // Ignores taps that isFastClick rejects. The keyboard is closed before the content
                // is read.
                if (CommonUtils.isFastClick()) {
                    CommonUtils.closeKeybordText(mContent, mContext);
                    commit();
                }
                break;
        }
    }
}
