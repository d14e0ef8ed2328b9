/*
 * Drives the editable business card screen: it inflates the layout, fills it from the cached
 * AppConfig.UserBean, and sends each row tap to a wheel popup, a text entry activity or an avatar
 * source popup. Results come back through the public onActivityResult. Text results go straight
 * into their fields. Picked or photographed images are shown, turned into a string on a worker
 * thread and sent through mPresenter.upSingleImg. That upload's success callback calls
 * commitHeadIcon, whose success posts MessageEvent(3) on EventBus. RightClick checks the name and
 * gender and submits every field at once. setmPresenter must run before any submit or upload,
 * because the presenter is only dereferenced then.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.dorvivia.esh.activity.EditAddressActivity;
import com.dorvivia.esh.activity.InputInformationActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.bean.MessageEvent;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.MyBusinessCardContract;
import com.dorvivia.esh.mvp.presenter.MyBusinessCardPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PopWindowUtil;
import com.dorvivia.esh.utils.ToastUtils;
import com.dorvivia.esh.weight.RoundImageView;
import com.dorvivia.esh.weight.wheelweight.CalendarTextAdapter;
import com.dorvivia.esh.weight.wheelweight.OnWheelChangedListener;
import com.dorvivia.esh.weight.wheelweight.OnWheelScrollListener;
import com.dorvivia.esh.weight.wheelweight.WheelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's callbacks and the shared click listener for every row. mContext is
 * cast to Activity to start activities for results, so the view only works when built with an
 * Activity context.
 */
public class MyBusinessCardView extends BaseView implements MyBusinessCardContract.View, View.OnClickListener {
    /**
     * Null until setmPresenter is called. RightClick, the upload threads and upSingleImgSuccess
     * all dereference it.
     */
    private MyBusinessCardPresenter mPresenter;
    // 当前滑动位置的文字size
    final int maxTextSize = 24;
    // 初始文字size
    final int minTextSize = 14;
    private LayoutInflater mInflater;
    private View mView;
    private TextView mSignature,mCompanyName,mPosition,mMobliePhone,mAddress,mProgressTxt,mUserName,mGender,mLooks;
    private EditText mTelePhone,mEmail;
    /**
     * Shared by the gender and political status wheels and replaced each time either popup opens.
     * Scroll listeners read whichever adapter is current, which is the one for the open popup.
     */
    private CalendarTextAdapter mAdapter;
    /**
     * mData holds the last text returned by an input activity. mSelectSex and mSelectLook hold the
     * wheel choice, which is copied into its TextView only when the popup's confirm button is
     * pressed.
     */
    private String mId,mData,mSelectSex,mSelectLook;
    /**
     * Popup for choosing the avatar source (gallery, camera or cancel). Its buttons check
     * isShowing before dismissing it.
     */
    private PopupWindow mPop;
    private RoundImageView mHeadImg;
    private RxPermissions mRxPermissions;
    private Bitmap mBitmap = null;
    /**
     * Absolute path of the file the camera app is told to write to. The REQUEST_CAMERA branch of
     * onActivityResult rebuilds the photo's LocalMedia from it.
     */
    private String mCameraPath;
    /**
     * Popup holding either wheel. Only one wheel popup is tracked at a time, because each open
     * overwrites this field.
     */
    private PopupWindow mPopup;
    /**
     * Media picked for the avatar. It is passed to the gallery as the preselection and replaced by
     * the result or compression lists. Only element 0 is ever uploaded.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();

    public MyBusinessCardView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }
    public void setmPresenter(MyBusinessCardPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Submits the whole card. It requires a non-empty name first, then a non-empty gender, and
     * toasts the first one missing. If no user id is cached it returns silently, with no toast and
     * no request.
     */
    public void RightClick() {
        if (!TextUtils.isEmpty(mUserName.getText().toString().trim())){
            String name = mUserName.getText().toString().trim();
            String type = mGender.getText().toString().trim();
            if (!TextUtils.isEmpty(mGender.getText().toString().trim())){
                // Maps the displayed gender back to the server code, the reverse of initData. For
                // example, "女" becomes "0" and any other non-empty text, normally "男", becomes
                // "1".
                if (type.equals("女")){
                    type = "0";
                }else {
                    type = "1";
                }
                if (AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    String signature = mSignature.getText().toString().trim();
                    String looks = mLooks.getText().toString().trim();
                    String mobliephone = mMobliePhone.getText().toString().trim();   //手机号
                    String telephone = mTelePhone.getText().toString().trim();  //座机号
                    String email = mEmail.getText().toString().trim();
                    String companyname = mCompanyName.getText().toString().trim();
                    String position = mPosition.getText().toString().trim();
                    String address = mAddress.getText().toString().trim();
                    // Every field is sent trimmed. Empty strings are sent for blank rows, so the
                    // request always carries all eleven arguments.
                    mPresenter.getXiuGaiInfo(AppConfig.UserBean.getID(),name,type,""+signature,""+looks,""+mobliephone,""+telephone,""+email,""+companyname,""+position,""+address);
                }
            }else {
                ToastUtils.showToast(mContext,"请选择性别");
            }
        }else {
            ToastUtils.showToast(mContext,"请输入姓名");
        }
    }

    /**
     * initView must run before initData, because initData writes into the TextViews that initView
     * looks up.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_mybusiness_card, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mUserName = findView(mView,R.id.username);
        mGender = findView(mView,R.id.gender);
        mLooks = findView(mView, R.id.political_outlook);
        mHeadImg = findView(mView,R.id.head_img);
        mSignature = findView(mView,R.id.signature_txt);
        mCompanyName = findView(mView,R.id.company_txt);
        mPosition = findView(mView,R.id.position_txt);
        mMobliePhone = findView(mView,R.id.moblienumber);
        mTelePhone = findView(mView,R.id.telephonenumber);
        mEmail = findView(mView,R.id.email_txt);
        mAddress = findView(mView,R.id.address_txt);
        mProgressTxt = findView(mView,R.id.progress_txt);

        // Every row forwards its tap to onClick, which decides by view id. Telephone and email are
        // EditTexts and are edited in place.
        findView(mView,R.id.gender_layout).setOnClickListener(this);
        findView(mView,R.id.politicalOutlook_layout).setOnClickListener(this);
        findView(mView,R.id.signature_layout).setOnClickListener(this);
        findView(mView,R.id.headimg_layout).setOnClickListener(this);
        findView(mView,R.id.name_layout).setOnClickListener(this);
        findView(mView,R.id.company_layout).setOnClickListener(this);
        findView(mView,R.id.address_layout).setOnClickListener(this);
        findView(mView,R.id.position_layout).setOnClickListener(this);
        findView(mView,R.id.email_layout).setOnClickListener(this);
        findView(mView,R.id.moblie_layout).setOnClickListener(this);
        findView(mView,R.id.telephone_layout).setOnClickListener(this);
    }

    private void initData() {
        // The permission helper is bound to the host activity and used later when the camera
        // button asks for the CAMERA permission.
        mRxPermissions = new RxPermissions(mActivity);
        // With no cached user, every field keeps its layout default and mId stays null. The
        // RightClick and upload paths check AppConfig.UserBean again themselves.
        if (AppConfig.UserBean!=null){
            if (!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                mId = AppConfig.UserBean.getID();
            }
            //名字
            if (!TextUtils.isEmpty(AppConfig.UserBean.getName())){
                mUserName.setText(AppConfig.UserBean.getName());
            }

            //头像
            if (!TextUtils.isEmpty(AppConfig.UserBean.getHeadImage())){
                // The default icon shows while Glide loads the remote avatar and stays if loading
                // yields nothing.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(AppConfig.UserBean.getHeadImage()).apply(options).into(mHeadImg);
            }else {
                mHeadImg.setImageResource(R.drawable.icon_default);
            }
            //性别
            if (!TextUtils.isEmpty(AppConfig.UserBean.getSex())){
                // "1" shows 男 and "0" shows 女. Any other value leaves the gender text unchanged,
                // and RightClick then treats it as empty or as "1".
                if (AppConfig.UserBean.getSex().equals("1")){
                    mGender.setText("男");
                }else if (AppConfig.UserBean.getSex().equals("0")){
                    mGender.setText("女");
                }
            }
            //签名
            if (!TextUtils.isEmpty(AppConfig.UserBean.getDeclaration())){
                mSignature.setText(AppConfig.UserBean.getDeclaration());
            }
            //政治面貌
            if (!TextUtils.isEmpty(AppConfig.UserBean.getPoliticalStatus())){
                mLooks.setText(AppConfig.UserBean.getPoliticalStatus());
            }
            //手机号
            if (!TextUtils.isEmpty(AppConfig.UserBean.getPhoneNumber())){
                mMobliePhone.setText(AppConfig.UserBean.getPhoneNumber());
            }
            //座机号
            if (!TextUtils.isEmpty(AppConfig.UserBean.getTelephone())){
                mTelePhone.setText(AppConfig.UserBean.getTelephone());
            }
            //邮箱
            if (!TextUtils.isEmpty(AppConfig.UserBean.getEmail())){
                mEmail.setText(AppConfig.UserBean.getEmail());
            }
            //公司名称
            if (!TextUtils.isEmpty(AppConfig.UserBean.getCompany())){
                mCompanyName.setText(AppConfig.UserBean.getCompany());
            }
            //职位
            if (!TextUtils.isEmpty(AppConfig.UserBean.getPost1())){
                mPosition.setText(AppConfig.UserBean.getPost1());
            }
            //地址
            if (!TextUtils.isEmpty(AppConfig.UserBean.getCompanyAddress())){
                mAddress.setText(AppConfig.UserBean.getCompanyAddress());
            }
        }
    }
    //性别选择
    private void sexSelect() {
        // Opens a two-item wheel preset from the current gender text. "女" selects index 1, and
        // anything else, including empty, selects index 0 (男).
        int currentItem = 0;
        final View sexView = mInflater.inflate(R.layout.pop_sex_layout,null);
        final WheelView sexWheel = findView(sexView,R.id.sex_view);
        ArrayList<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        String sexflag = mGender.getText().toString().trim();
        if ("女".equals(sexflag)){
            currentItem = 1;
        }
        // Seeds the pending choice, so confirming without scrolling keeps the preselected item
        // instead of leaving mSelectSex null.
        mSelectSex = sexList.get(currentItem);
        // The adapter draws the current item at maxTextSize and the others at minTextSize.
        // Changing the selection is handled later in onScrollingFinished.
        mAdapter = new CalendarTextAdapter(mContext, sexList, currentItem, maxTextSize, minTextSize);
        sexWheel.setVisibleItems(3);
        sexWheel.setViewAdapter(mAdapter);
        sexWheel.setCurrentItem(currentItem);

        OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        };
        sexWheel.addChangingListener(changedListener);
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // After a scroll settles, the text at the wheel's index is enlarged through
                // CommonUtils.setTextviewSize and stored as the pending gender. Nothing reaches
                // mGender until confirm is pressed.
                String currentText = (String) mAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText,mAdapter, maxTextSize, minTextSize);
                mSelectSex = currentText;
            }
        };
        sexWheel.addScrollingListener(scrollListener);
        // The popup is anchored to the root view. Cancel only dismisses it, so the previous gender
        // stays.
        mPopup = PopWindowUtil.showPopWindow(sexView, mView, true);
        findView(sexView,R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        findView(sexView,R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGender.setText(mSelectSex);
                mPopup.dismiss();
            }
        });
    }

    //政治面貌选择
    private void lookSelect() {
        // Same flow as sexSelect, using the same popup layout and wheel id with three entries. For
        // example, "共青团员" presets index 2, and "无", empty or any unlisted text presets index 0.
        int currentItem = 0;
        final View lookView = mInflater.inflate(R.layout.pop_sex_layout,null);
        final WheelView lookWheel = findView(lookView,R.id.sex_view);
        ArrayList<String> lookList = new ArrayList<>();
        lookList.add("无");
        lookList.add("中国共产党员");
        lookList.add("共青团员");
        String lookflag = mLooks.getText().toString().trim();
        if ("中国共产党员".equals(lookflag)){
            currentItem = 1;
        }else if ("共青团员".equals(lookflag)){
            currentItem = 2;
        }
        // Initialised so that confirming without scrolling writes the preselected entry back
        // unchanged.
        mSelectLook = lookList.get(currentItem);
        mAdapter = new CalendarTextAdapter(mContext, lookList, currentItem, maxTextSize, minTextSize);
        lookWheel.setVisibleItems(4);
        lookWheel.setViewAdapter(mAdapter);
        lookWheel.setCurrentItem(currentItem);

        OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        };
        lookWheel.addChangingListener(changedListener);
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Stores the settled entry as pending. mLooks changes only when confirm is
                // pressed.
                String currentText = (String) mAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText,mAdapter, maxTextSize, minTextSize);
                mSelectLook = currentText;
            }
        };
        lookWheel.addScrollingListener(scrollListener);
        mPopup = PopWindowUtil.showPopWindow(lookView, mView, true);
        findView(lookView,R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });   
        findView(lookView,R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLooks.setText(mSelectLook);
                mPopup.dismiss();
            }
        });
    }

    /**
     * Routes results by matching request and result codes. The edit activities started in onClick
     * use request codes 1–5, and this code expects the same number back as the result code with
     * the text in the "data" extra. For example, a name edit starts with request 1 and must finish
     * with result 1. Other codes fall through to the RESULT_OK branch for the picture flows.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==1 &&resultCode==1){
            if (data!=null){
                mData = data.getStringExtra("data");
                mUserName.setText(mData);
            }
        }else if (requestCode==2 &&resultCode==2){
            if (data!=null){
                mData = data.getStringExtra("data");
                mSignature.setText(mData);
            }
        }else if (requestCode==3 &&resultCode==3){
            if (data!=null){
                mData = data.getStringExtra("data");
                mCompanyName.setText(mData);
            }
        }else if (requestCode==4 &&resultCode==4){
            if (data!=null){
                mData = data.getStringExtra("data");
                mPosition.setText(mData);
            }
        }else if (requestCode==5 &&resultCode==5){
            if (data!=null){
                mData = data.getStringExtra("data");
                mAddress.setText(mData);
            }
        }else if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    // The gallery was opened with compress(true), so a usable result carries a
                    // compress path. Only the first entry is used, and an empty list or missing
                    // path skips both the preview and the upload.
                    mSelectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (mSelectList.size()>0 &&!TextUtils.isEmpty(mSelectList.get(0).getCompressPath())){
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                        Glide.with(mContext).load(mSelectList.get(0).getCompressPath()).apply(options).into(mHeadImg);
                        if (AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                            showLoadingView();
                            // Turning the image into a string runs on a new thread, off the UI
                            // thread. The resulting string goes to upSingleImg with the cached
                            // user id.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingView();
                                    String headImg = CommonUtils.getImageStr(mSelectList.get(0).getCompressPath());
                                    mPresenter.upSingleImg(AppConfig.UserBean.getID(),headImg);
                                }
                            }).start();
                        }
                    }
                    break;
                //拍照
                case PictureConfig.REQUEST_CAMERA:
                    // The camera returns no media list because it wrote straight to mCameraPath. A
                    // single image LocalMedia is rebuilt from that path so Luban can compress it.
                    List<LocalMedia> medias = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(mCameraPath);
                    media.setPictureType(PictureMimeType.createImageType(mCameraPath));
                    media.setDuration(0);
                    media.setMimeType(PictureMimeType.ofImage());
                    medias.add(media);
                    // Compresses the photo asynchronously. Files under the ignoreBy threshold of
                    // 500 are passed through. Success and failure both go on to preview and
                    // upload.
                    Luban.with(mContext).loadLocalMedia(medias).ignoreBy(500).setTargetDir("")
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(List<LocalMedia> list) {
                                    // Broadcasts the picture library's close-preview flag on RxBus
                                    // once compression finishes, and again in onError.
                                    RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));
                                    mSelectList = (ArrayList<LocalMedia>) list;
                                    // Uses the first compressed entry, with the same empty-list
                                    // and empty-path guard as the gallery branch.
                                    if (mSelectList.size()>0 &&!TextUtils.isEmpty(mSelectList.get(0).getCompressPath())){
                                        Glide.with(mContext).load(mSelectList.get(0).getCompressPath()).into(mHeadImg);
                                        if (AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                                            showLoadingView();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showLoadingView();
                                                    String headImg = CommonUtils.getImageStr(mSelectList.get(0).getCompressPath());
                                                    mPresenter.upSingleImg(AppConfig.UserBean.getID(),headImg);
                                                }
                                            }).start();

                                        }
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    RxBus.getDefault().post(new EventEntity(PictureConfig.CLOSE_PREVIEW_FLAG));
                                    // If compression fails, the uncompressed photo is used
                                    // instead: its compress path is set to mCameraPath, so the
                                    // guard below passes and the original file is shown and
                                    // uploaded.
                                    mSelectList = (ArrayList<LocalMedia>) medias;
                                    mSelectList.get(0).setCompressPath(mCameraPath);
                                    if (mSelectList.size()>0 &&!TextUtils.isEmpty(mSelectList.get(0).getCompressPath())){
                                        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                                        Glide.with(mContext).load(mSelectList.get(0).getCompressPath()).apply(options).into(mHeadImg);
                                        if (AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                                            showLoadingView();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showLoadingView();
                                                    String headImg = CommonUtils.getImageStr(mSelectList.get(0).getCompressPath());
                                                    mPresenter.upSingleImg(AppConfig.UserBean.getID(),headImg);
                                                }
                                            }).start();

                                        }
                                    }
                                }
                            }).launch();
                    break;
            }
        }
    }

    //选择头像来源
    private void showPop() {
        // Builds the avatar source popup. "photo" opens the gallery, "play_photo" takes a picture
        // after a permission check, and "cancle" just closes.
        View view = mInflater.inflate(R.layout.pop_pyq_send, null);
        TextView play_photo = findView(view, R.id.play_photo);
        TextView photo = findView(view, R.id.photo);
        TextView cancle = findView(view, R.id.cancle);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                // Single selection with compression on, so CHOOSE_REQUEST results carry the
                // compress path that onActivityResult needs. The current mSelectList is handed
                // over as the preselection.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_white_style)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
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
                mSelectList.clear();
            }
        });

        //拍照
        play_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                // Asks for the CAMERA permission first. Only a grant continues, and a denial shows
                // a toast.
                mRxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // Proceeds only if some installed app can handle
                                    // ACTION_IMAGE_CAPTURE. Otherwise the tap does nothing.
                                    if (cameraIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                                        File cameraFile = PictureFileUtils.createCameraFile(mContext,
                                                PictureConfig.TYPE_IMAGE, "", "");
                                        // The path is stored before launching because the camera
                                        // app writes to it, and the REQUEST_CAMERA result reads it back.
                                        mCameraPath = cameraFile.getAbsolutePath();
                                        // The camera app writes the full-size image to this Uri,
                                        // so the file path is recorded before the intent is fired.
                                        Uri imageUri = parUri(cameraFile);
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        ((Activity) mContext).startActivityForResult(cameraIntent, PictureConfig.REQUEST_CAMERA);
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
        // The popup is anchored to the avatar image. Its handle is kept in mPop so each button can
        // dismiss it.
        mPop = PopWindowUtil.showPopWindow(view, mHeadImg, true);

    }
    /**
     * Chooses how the camera output file is exposed. For example, SDK_INT 24 is above M (23) and
     * gets a FileProvider content Uri with authority packageName + ".provider", while 23 or lower
     * gets a plain file Uri. The authority must match a FileProvider declared for the app, or
     * getUriForFile throws.
     */
    private Uri parUri(File cameraFile) {
        Uri imageUri;
        String authority = mActivity.getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(mContext, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;
    }

    //回调函数
    @Override
    public void getXiuGaiInfoSucess() {
        // Sets the global NeedReset flag before starting MainActivity with type 2, so the flag is
        // already set when that screen starts.
        AppConfig.NeedReset = true;
        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("type",2));
    }

    @Override
    public void commitHeadIconSucess() {
        // Final step of the avatar flow: after commitHeadIcon succeeds, MessageEvent(3) is
        // broadcast on EventBus to any subscribers.
        EventBus.getDefault().post(new MessageEvent(3));
    }

    @Override
    public void upSingleImgSuccess(String imageUrl,String pCustID) {
        try {
            if (AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                mPresenter.commitHeadIcon(AppConfig.UserBean.getID(),imageUrl);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Input rows launch InputInformationActivity with a type of 1–4 and the current trimmed
        // text as "describe". The request code equals that type, so onActivityResult can put the
        // reply into the matching field.
        switch (v.getId()){
            case R.id.gender_layout:
                sexSelect();
                break;
            case R.id.politicalOutlook_layout:
                lookSelect();
                break;
            case R.id.signature_layout:
                ((Activity) mContext).startActivityForResult(new Intent(mContext,InputInformationActivity.class).putExtra("type",2).putExtra("describe",mSignature.getText().toString().trim()),2);
                break;
            case R.id.name_layout:
                ((Activity) mContext).startActivityForResult(new Intent(mContext,InputInformationActivity.class).putExtra("type",1).putExtra("describe",mUserName.getText().toString().trim()),1);
                break;
            case R.id.headimg_layout:
                showPop();
                break;
            case R.id.company_layout:
                ((Activity) mContext).startActivityForResult(new Intent(mContext,InputInformationActivity.class).putExtra("type",3).putExtra("describe",mCompanyName.getText().toString().trim()),3);
                break;
            case R.id.position_layout:
                ((Activity) mContext).startActivityForResult(new Intent(mContext,InputInformationActivity.class).putExtra("type",4).putExtra("describe",mPosition.getText().toString().trim()),4);
                break;
            // The address row uses a different activity, with type 1 and request code 5, and does
            // not pass the current address. Its reply is written into mAddress.
            case R.id.address_layout:
                ((Activity) mContext).startActivityForResult(new Intent(mContext,EditAddressActivity.class).putExtra("type",1).putExtra("title","修改地址"),5);
                break;
        }
    }
}
