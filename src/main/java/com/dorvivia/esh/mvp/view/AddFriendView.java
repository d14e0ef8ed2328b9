/*
 * A screen that sends a friend request to a scanned user or accepts a pending request; the "type"
 * intent extra chooses which. obtainRootView inflates the layout, binds the widgets and then reads
 * the intent extras that label the button and fill the avatar and name. Clicking the button sends
 * the logged-in user's ID, the target or request ID and the trimmed remark text to the presenter.
 * setmPresenter must be called before the button is clicked. getOtherInfoSuccess refreshes the
 * avatar and name from a fetched profile.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.AddFriendContract;
import com.dorvivia.esh.mvp.presenter.AddFriendPresenter;
import com.dorvivia.esh.utils.ToastUtils;
import com.dorvivia.esh.weight.RoundImageView;

public class AddFriendView extends BaseView implements AddFriendContract.View,View.OnClickListener{
    private View mView;
    private RoundImageView mHeadImg;
    private TextView mFriendName;
    private EditText mRemarkName;
    private Button mAddBtn;
    private LayoutInflater mInflater;
    private AddFriendPresenter mPresenter;
    /**
     * "1" means add and "2" means accept. Any other value keeps the layout's button text and makes
     * clicks do nothing.
     */
    private String mType;
    /**
     * In type "1" this holds the target user ID and is compared with the logged-in user's ID.
     */
    private String mResult;
    private String mHeadImage;
    private String mName;
    /**
     * Used only in type "2" to identify the request being accepted.
     */
    private String mRequestID;
    public AddFriendView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(AddFriendPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData writes into the widgets it binds.
        mView = mInflater.inflate(R.layout.activity_add_friend, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mHeadImg = findView(mView, R.id.head_img);
        mFriendName = findView(mView, R.id.friend_name);
        mRemarkName = findView(mView, R.id.remark_name);
        mAddBtn = findView(mView, R.id.btn_add);
        findView(mView, R.id.btn_add).setOnClickListener(this);
    }

    private void initData() {
        // mContext is cast to Activity, so this view must be built with an Activity context.
        mType = ((Activity) mContext).getIntent().getStringExtra("type");
        mResult = ((Activity) mContext).getIntent().getStringExtra("result");
        mHeadImage = ((Activity) mContext).getIntent().getStringExtra("headimage");
        mName = ((Activity) mContext).getIntent().getStringExtra("name");
        mRequestID = ((Activity) mContext).getIntent().getStringExtra("RequestID");
        // equals is called on mType, so the "type" extra must be present.
        if (mType.equals("1")) {//添加好友
            mAddBtn.setText("添加好友");
        }else if (mType.equals("2")) {//通知同意
            mAddBtn.setText("同意");
        }
        // Without an image URL, the avatar keeps whatever the layout sets.
        if (!TextUtils.isEmpty(mHeadImage)){
            RequestOptions options=new RequestOptions().placeholder(R.drawable.icon_default);
            Glide.with(mContext).load(mHeadImage).apply(options).into(mHeadImg);
        }
        if (!TextUtils.isEmpty(mName)){
            mFriendName.setText(mName);
        }else {
            mFriendName.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                if (mType.equals("2")) {//通知同意
                    // The user, the user ID and the request ID must all be present; otherwise the
                    // click is ignored without a message.
                    if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) &&!TextUtils.isEmpty(mRequestID)) {
                        mPresenter.getFriendApply(AppConfig.UserBean.getID(), mRequestID,mRemarkName.getText().toString().trim());
                    }
                }else if (mType.equals("1")) {//扫码添加
                    if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mResult)) {
                        // Scanning one's own code gives a result equal to the user's ID, so a
                        // toast is shown and no request is sent.
                        if (!mResult.equals(AppConfig.UserBean.getID())) {
                            mPresenter.getAddFriend(AppConfig.UserBean.getID(), mResult, mRemarkName.getText().toString().trim());
                        }else {
                            ToastUtils.showToast(mContext,"不能添加自己为好友！");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void getOtherInfoSuccess(OtherInfoOutBean bean) {
        // A null bean leaves the avatar and name as they are.
        if (bean!=null){
            if (!TextUtils.isEmpty(bean.getHeadImage())){
                RequestOptions options=new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(bean.getHeadImage()).apply(options).into(mHeadImg);
            }
            if (!TextUtils.isEmpty(bean.getName())){
                mFriendName.setText(bean.getName());
            }else {
                mFriendName.setText("");
            }
        }
    }
}
