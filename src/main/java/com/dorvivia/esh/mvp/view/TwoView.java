/*
 * Runs the two-tab discovery screen. The tabs share a non-swipeable ViewPager, and a sliding
 * underline animates between two computed x positions. initData picks the starting tab from the
 * host activity's "type" extra. The add button opens a popup for picking up to nine gallery images
 * or taking a camera photo. Results arrive through onActivityResult, which the host fragment must
 * forward because both the picker and the camera are started from mTwoFragment. Each result ends
 * by starting SendPyqActivity with the chosen media under the extra "data". A camera photo is
 * compressed first, and if compression fails the original is sent.
 */
package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.dorvivia.esh.activity.SendPyqActivity;
import com.dorvivia.esh.adapter.MyFrageStatePagerAdapter;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.fragment.FindNearFragment;
import com.dorvivia.esh.fragment.FindPyqFragment;
import com.dorvivia.esh.fragment.TwoFragment;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PopWindowUtil;
import com.dorvivia.esh.weight.NoScrollowViewPager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TwoView extends BaseView implements View.OnClickListener {


    private NoScrollowViewPager mViewPager;
    private TextView mPartTxt1, mPartTxt2;
    private View mView, mLine;
    private RelativeLayout mTopRelay;

    /**
     * Index 0 of mFragmentList is mFragment1 (FindNearFragment) and index 1 is mFragment2
     * (FindPyqFragment); change(1) and change(2) select these pages.
     */
    private Fragment mFragment1, mFragment2;

    /**
     * Underline width in pixels, set from 50dp in initData; the tab offsets are worked out from
     * it.
     */
    private int mLineWidth = 0;

    /**
     * mOnePlace and mTwoPlace are the underline's x offsets for the first and second tab.
     * mOldPlace records where the last animation ended, so the next one starts from there instead
     * of jumping.
     */
    private int mOldPlace = 0, mOnePlace = 0, mTwoPlace = 0;

    /**
     * Tab currently shown (1 or 2). onClick compares against it to skip re-selecting the active
     * tab, and it starts at 2 to match the default start on tab 2.
     */
    private int mOldFlag = 2;

    /**
     * Copied from the host activity's "type" extra: 0 starts on tab 1, 1 starts on tab 2.
     */
    private int mType = 1;

    private PopupWindow mPop;

    private RxPermissions mRxPermissions;

    /**
     * Path of the file the camera app writes into. It is kept here because the REQUEST_CAMERA
     * branch of onActivityResult builds the media entry from this path, not from the result
     * Intent.
     */
    private String mCameraPath;

    /**
     * Holds the current selection. It is replaced by the list from each picker or compression
     * result, and that list is passed to SendPyqActivity.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private List<Fragment> mFragmentList;

    /**
     * Host fragment. It supplies the child FragmentManager for the pager and is the component that
     * launches the picker and the camera, so results come back through it.
     */
    private TwoFragment mTwoFragment;

    public TwoView(Context context, TwoFragment twoFragment) {
        super(context);
        mTwoFragment = twoFragment;
    }

    /**
     * Inflates the layout, then binds views before initData uses them.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_two, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLine = findView(mView, R.id.line);
        mPartTxt1 = findView(mView, R.id.part_1);
        mPartTxt2 = findView(mView, R.id.part_2);
        mViewPager = findView(mView, R.id.viewpager);
        mTopRelay = findView(mView, R.id.top_layout);
        findView(mView, R.id.add_img).setOnClickListener(this);

        mPartTxt1.setOnClickListener(this);
        mPartTxt2.setOnClickListener(this);
    }

    private void initData() {
        mRxPermissions = new RxPermissions(mActivity);
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (statusBarHeight > 0) {
            int titleHeight = CommonUtils.dip2px(mContext, 44);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
            lp.setMargins(0, statusBarHeight, 0, 0);

            mTopRelay.setLayoutParams(lp);
        }

        // Requires mContext to be an Activity; a missing extra defaults to 1, so the screen starts
        // on tab 2.
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 1);


        mLineWidth = CommonUtils.dip2px(mContext, 50);

        // Centres the underline in each half of the screen. Example: with a 1080 px screen and a
        // 150 px line, mOnePlace = (540 - 150) / 2 = 195 and mTwoPlace = 540 + 195 = 735.
        mOnePlace = (ParaConfig.mScreenWidth / 2 - mLineWidth) / 2;
        mTwoPlace = ParaConfig.mScreenWidth / 2 + mOnePlace;

        // Places the underline under tab 2 straight away and records that position, so later
        // animations start from mTwoPlace.
        setAnimation(mOldPlace, mTwoPlace);
        mOldPlace = mTwoPlace;

        mFragment1 = new FindNearFragment();
        mFragment2 = new FindPyqFragment();


        mFragmentList = new ArrayList<>();
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        // Swiping is turned off, so pages change only through change(). An offscreen limit of 2
        // keeps both fragments alive.
        mViewPager.setNoScroll(true);
        mViewPager.setOffscreenPageLimit(2);
        // Uses the host fragment's child FragmentManager, so the pages are nested inside
        // mTwoFragment.
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mTwoFragment.getChildFragmentManager(), mContext, mFragmentList));


        // With type 0 the underline slides from tab 2 to tab 1 and the flag follows. With type 1,
        // change(2) animates from 735 to 735 in the example, so nothing visibly moves. Any other
        // value calls neither and leaves the pager on its default page.
        if (mType == 0) {
            change(1);
            mOldFlag = 1;
        } else if (mType == 1) {
            change(2);
        }
    }

    /**
     * The offsets are relative to the line's laid-out position. fillAfter keeps it at tox once the
     * 200 ms slide ends, which is why callers store tox into mOldPlace.
     */
    private void setAnimation(int fromx, int tox) {
        TranslateAnimation animation = new TranslateAnimation(fromx, tox, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mLine.startAnimation(animation);
    }

    /**
     * Text colours, underline and pager page are updated together for the chosen tab; values other
     * than 1 or 2 do nothing.
     */
    private void change(int type) {
        if (type == 1) {
            mPartTxt1.setTextColor(Color.parseColor("#333333"));
            mPartTxt2.setTextColor(Color.parseColor("#666666"));
            setAnimation(mOldPlace, mOnePlace);
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
        } else if (type == 2) {
            mPartTxt1.setTextColor(Color.parseColor("#666666"));
            mPartTxt2.setTextColor(Color.parseColor("#333333"));
            setAnimation(mOldPlace, mTwoPlace);
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Logged-out users get the login check instead of the popup.
     */
    private void addClick() {
        if (AppConfig.UserBean == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            showPop();
        }
    }

    /**
     * The three buttons each dismiss the popup first. The popup is anchored to the pager.
     */
    private void showPop() {

        View view = mInflater.inflate(R.layout.pop_pyq_send, null);

        TextView play_photo = findView(view, R.id.play_photo);
        TextView photo = findView(view, R.id.photo);
        TextView cancle = findView(view, R.id.cancle);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing())
                    mPop.dismiss();
                // Gallery-only multi-select from 1 to 9 images, with compression and no in-picker
                // camera. Starting it from mTwoFragment means the CHOOSE_REQUEST result arrives at
                // the fragment.
                PictureSelector.create(mTwoFragment)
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
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // Runs right after the picker is launched; onActivityResult later assigns the
                // returned list to mSelectList.
                mSelectList.clear();
            }
        });
        play_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing())
                    mPop.dismiss();

                // The camera starts only after the permission is granted; a denial shows a toast,
                // and the error and completion callbacks do nothing.
                mRxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // 确保有相机可以使用
                                    if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                                        // Creates the target image file before launching, so the
                                        // camera has somewhere to write and its path can be
                                        // remembered.
                                        File cameraFile = PictureFileUtils.createCameraFile(mContext,
                                                PictureConfig.TYPE_IMAGE,
                                                "",
                                                "");
                                        mCameraPath = cameraFile.getAbsolutePath();
                                        Uri imageUri = parUri(cameraFile);
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        mTwoFragment.startActivityForResult(cameraIntent, PictureConfig.REQUEST_CAMERA);
                                    }
                                } else {
                                    ToastManage.s(mContext,
                                            "获取系统相机权限被拒绝");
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
                if (mPop != null && mPop.isShowing())
                    mPop.dismiss();
            }
        });

        // Stored so each button can dismiss it; a new popup replaces the reference every time
        // showPop runs.
        mPop = PopWindowUtil.showPopWindow(view, mViewPager, true);
    }


    private Uri parUri(File cameraFile) {
        String authority = mActivity.getPackageName() + ".provider";
        Uri imageUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(mContext, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }

        return imageUri;
    }

    /**
     * Cancelled or failed results are ignored, and request codes other than the two handled here
     * fall through.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // An empty selection starts nothing.
                    mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

                    if (mSelectList.size() > 0)
                        mContext.startActivity(new Intent(mContext, SendPyqActivity.class).
                                putExtra("data", mSelectList));

                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // Builds a single image entry by hand from mCameraPath, because the camera
                    // result carries no media list.
                    final List<LocalMedia> medias = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(mCameraPath);
                    media.setPictureType(PictureMimeType.createImageType(mCameraPath));
                    media.setDuration(0);
                    media.setMimeType(PictureMimeType.ofImage());
                    medias.add(media);

                    // Compresses the photo with a threshold of 500 passed to ignoreBy and an empty
                    // target directory.
                    Luban.with(mContext)
                            .loadLocalMedia(medias)
                            .ignoreBy(500)
                            .setTargetDir("")
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(List<LocalMedia> list) {
                                    // Both the success and failure paths post CLOSE_PREVIEW_FLAG
                                    // on the picture library's bus before sending the media on.
                                    RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));

                                    mSelectList = (ArrayList<LocalMedia>) list;

                                    if (mSelectList.size() > 0) {
                                        mContext.startActivity(new Intent(mContext, SendPyqActivity.class).
                                                putExtra("data", mSelectList));
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));

                                    // compression failed, send the uncompressed picture
                                    mSelectList = (ArrayList<LocalMedia>) medias;

                                    if (mSelectList.size() > 0) {
                                        mContext.startActivity(new Intent(mContext, SendPyqActivity.class).
                                                putExtra("data", mSelectList));
                                    }
                                }
                            }).launch();
                    break;
            }
        }
    }

    /**
     * Clicking the tab that is already active is ignored, so its animation does not replay and the
     * pager is not re-selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_img:
                addClick();
                break;
            case R.id.part_1:
                if (mOldFlag != 1) {
                    change(1);
                    mOldFlag = 1;
                }
                break;
            case R.id.part_2:
                if (mOldFlag != 2) {
                    change(2);
                    mOldFlag = 2;
                }
                break;
        }
    }
}
