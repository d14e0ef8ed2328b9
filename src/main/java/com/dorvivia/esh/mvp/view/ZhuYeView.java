/*
 * Shows another user's profile page and the actions available from it. obtainRootView inflates the
 * layout, binds the widgets and asks the ZhuYePresenter for that user's info. It only asks when a
 * logged-in user ID and the intent's "ID" extra are both present. The presenter answers through
 * getOtherInfoSuccess, which stores the result in mBean and fills or hides each row. Taps on the
 * five registered widgets all go to onClick, and its chat, pyq_lin and add-friend branches read
 * mBean. mPop and mType are shared by showPop and the click handlers so the remark popup can be
 * opened, closed, or dismissed when another screen is started.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.activity.ChatActivity;
import com.dorvivia.esh.activity.InputInformationActivity;
import com.dorvivia.esh.activity.MyPyqListActivity;
import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ZhuYeContract;
import com.dorvivia.esh.mvp.presenter.ZhuYePresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PopWindowUtil;
import com.dorvivia.esh.weight.RoundImageView;

public class ZhuYeView extends BaseView implements ZhuYeContract.View, View.OnClickListener {
    private View mView;

    private RelativeLayout mTitleRel;
    private LinearLayout mShangHuiLin;//商会
    private RoundImageView mHeadImg;//头像
    private TextView mName;//name
    private TextView mZhiWei;
    private TextView mQianMing;//签名
    private LinearLayout mZhengZhiLin;
    private TextView mZhengZhi;//政治面貌
    private TextView mPhone;
    private TextView mZuoJi;//座机
    private TextView mYouXiang;//邮箱
    private TextView mGongSiName;//公司名称
    private TextView mGongSiPost;//工作职位（公司）
    private TextView mGongSiAdress;//公司地址
    private LinearLayout mPhoneLin;
    private LinearLayout mZuoJiLin;
    private LinearLayout mYouXiangLin;
    private ImageView mImg1;//朋友圈中的图片
    private ImageView mImg2;
    private ImageView mImg3;
    private ImageView mImg4;

    private ImageView mRightImg;
    private Button mAddFriendBtn;

    /**
     * Field initializers run after the superclass constructor returns, so this inflater is built
     * from whatever mContext BaseView's constructor has set.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private ZhuYePresenter mPresenter;

    /**
     * User ID of the profile being shown, read from the intent's "ID" extra; it is also passed on
     * to the remark input screen and to MyPyqListActivity.
     */
    private String mFriendId;

    /**
     * 1 means the remark popup is closed and the next right-icon tap opens it; 2 means it was
     * opened and the next tap closes it.
     */
    private int mType = 1;
    /**
     * Last result delivered to getOtherInfoSuccess; it stays null until the presenter answers, and
     * a null answer sets it back to null.
     */
    private OtherInfoOutBean mBean;

    private PopupWindow mPop;




    public ZhuYeView(Context context) {
        super(context);

    }


    /**
     * Inflation, view lookup and data loading must run in this order because initData uses
     * mTitleRel and mPresenter; setPresenter must already have been called, or the request in
     * initData meets a null mPresenter.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_zhuye, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTitleRel = findView(mView, R.id.title_rel);
        mShangHuiLin = findView(mView, R.id.shanhhui_lin);
        mHeadImg = findView(mView, R.id.head_img);
        mName = findView(mView, R.id.name);
        mZhiWei = findView(mView, R.id.zhiwei);
        mQianMing = findView(mView, R.id.qianming);
        mZhengZhiLin = findView(mView, R.id.zhengzhi_lim);
        mZhengZhi = findView(mView, R.id.zhengzhi);
        mPhone = findView(mView, R.id.phone);
        mZuoJi = findView(mView, R.id.zuoji);
        mYouXiang = findView(mView, R.id.youxiang);
        mGongSiName = findView(mView, R.id.gongsi_name);
        mGongSiPost = findView(mView, R.id.zhiwei_gs);
        mGongSiAdress = findView(mView, R.id.gongsi_adress);
        mPhoneLin = findView(mView, R.id.phone_lin);
        mZuoJiLin = findView(mView, R.id.zuoji_lin);
        mYouXiangLin = findView(mView, R.id.youxiang_lin);
        mImg1 = findView(mView, R.id.img_1);
        mImg2 = findView(mView, R.id.img_2);
        mImg3 = findView(mView, R.id.img_3);
        mImg4 = findView(mView, R.id.img_4);
        mRightImg = findView(mView, R.id.right_icon);
        mAddFriendBtn = findView(mView, R.id.addfriend_btn);

        // Each of these five ids is routed to onClick below, which switches on the view id.
        findView(mView, R.id.left_return).setOnClickListener(this);
        findView(mView, R.id.btn).setOnClickListener(this);
        findView(mView, R.id.pyq_lin).setOnClickListener(this);
        findView(mView, R.id.right_icon).setOnClickListener(this);
        findView(mView, R.id.addfriend_btn).setOnClickListener(this);

    }

    private void initData() {
        // Pushes the 44 dp title bar below the status bar, e.g. a 72 px status bar gives a 72 px
        // top margin; with a height of 0 the layout's own params stay. The cast requires the view
        // to be created with an Activity context.
        int heightStatus = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (heightStatus > 0) {
            int titleHeight = CommonUtils.dip2px(mContext, 44);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    titleHeight);
            lp.setMargins(0, heightStatus, 0, 0);
            mTitleRel.setLayoutParams(lp);
        }

        //获取好友ID
        mFriendId = mActivity.getIntent().getStringExtra("ID");
        // The request needs both the logged-in user's ID and the friend ID; if either is missing
        // nothing is loaded and every row keeps its layout defaults.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty
                (mFriendId)) {
            mPresenter.getOtherInfo(AppConfig.UserBean.getID(), mFriendId);
        }

    }


    public void setPresenter(ZhuYePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Opens a chat only once profile data with a name and phone number has loaded, because the
     * phone number is used as the chat user id.
     */
    private void chat() {
        if (mBean != null && !TextUtils.isEmpty(mBean.getName()) && !TextUtils.isEmpty(mBean.getPhoneNumber())) {
            String username = mBean.getPhoneNumber();

            // 判断如果是自己跟自己聊天则提示
            if (username.equals(EMClient.getInstance().getCurrentUser())) {
                Toast.makeText(mContext, "\u4e0d\u80fd\u548c\u81ea\u5df1\u804a\u5929",
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", username);
                mActivity.startActivity(intent);
            }

        }

        // The popup is closed whether or not a chat was started.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }

    }

    /**
     * Toggles the remark popup on mType; each opening inflates a fresh popup and anchors it below
     * mRightImg.
     */
    private void showPop() {
        if (mType == 1) {
            final View view = mInflater.inflate(R.layout.pop_remark, null);

            LinearLayout remarkLay = findView(view, R.id.remark_layout);
            //备注
            remarkLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the input screen starts so it does not stay open behind it;
                    // the input screen receives type 5 and the friend ID.
                    if (mPop != null && mPop.isShowing()) {
                        mPop.dismiss();
                    }

                    mContext.startActivity(new Intent(mContext, InputInformationActivity.class)
                            .putExtra("type", 5)
                            .putExtra("FriendId", mFriendId));

                }
            });

            mPop = PopWindowUtil.showBelowPopWindow(view, mRightImg);
            mType = 2;
        } else {
            if (mPop != null && mPop.isShowing()) {
                mPop.dismiss();
            }
            mType = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_return:
                mActivity.finish();
                break;
            case R.id.btn:
                //聊天
                if (CommonUtils.isFastClick()) {
                    chat();
                }

                break;
            case R.id.pyq_lin:
                //朋友圈
                String headImg = "";
                if (mBean != null && !TextUtils.isEmpty(mBean.getHeadImage())) {
                    headImg = mBean.getHeadImage();
                }
                mActivity.startActivity(new Intent(mContext, MyPyqListActivity.class)
                        .putExtra("ID", mFriendId)
                        .putExtra("head", headImg)
                );

                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                break;
            case R.id.addfriend_btn:
                //添加好友
                mContext.startActivity(new Intent(mContext, AddFriendActivity.class)
                        .putExtra("type", "1")
                        .putExtra("headimage", mBean.getHeadImage())
                        .putExtra("name", mBean.getName())
                        .putExtra("result", mBean.getID()));
                break;
            case R.id.right_icon:
                //展开或收起备注小窗口
                showPop();
                break;
        }
    }


    @Override
    public void getOtherInfoSuccess(OtherInfoOutBean bean) {
        // The bean is stored even when null, which also clears what chat, pyq_lin and add-friend
        // read.
        this.mBean = bean;
        if (bean != null) {

            // The mShangHuiLin row shows only when both the viewed user and the logged-in user
            // have a TeamID that is non-empty and not "0"; e.g. "12" for the viewed user and "0"
            // for the logged-in user hides it.
            if (!TextUtils.isEmpty(bean.getTeamID()) && !"0".equals(bean.getTeamID())
                    && AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getTeamID())
                    && !"0".equals(AppConfig.UserBean.getTeamID()
            )) {

                mShangHuiLin.setVisibility(View.VISIBLE);
            } else {
                mShangHuiLin.setVisibility(View.GONE);
            }

            // An IsFriend of "1" swaps the add button for the right icon; any other non-empty
            // value does the reverse, and an empty value leaves both as they were.
            if (!TextUtils.isEmpty(bean.getIsFriend())) {
                if (bean.getIsFriend().equals("1")) {
                    mAddFriendBtn.setVisibility(View.GONE);
                    mRightImg.setVisibility(View.VISIBLE);
                } else {
                    mAddFriendBtn.setVisibility(View.VISIBLE);
                    mRightImg.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(bean.getHeadImage())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(bean.getHeadImage()).apply(options).into(mHeadImg);
            }

            // Plain text fields are only overwritten when non-empty, so empty values keep whatever
            // text the layout already shows.
            if (!TextUtils.isEmpty(bean.getName())) {
                mName.setText(bean.getName());
            }

            if (!TextUtils.isEmpty(bean.getLeadName())) {
                mZhiWei.setText(bean.getLeadName());
            }

            if (!TextUtils.isEmpty(bean.getDeclaration())) {
                mQianMing.setText(bean.getDeclaration());
            }

            // Optional rows are hidden entirely when their value is empty instead of showing a
            // blank entry.
            if (!TextUtils.isEmpty(bean.getPoliticalStatus())) {
                mZhengZhiLin.setVisibility(View.VISIBLE);
                mZhengZhi.setText(bean.getPoliticalStatus());
            } else {
                mZhengZhiLin.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                mPhoneLin.setVisibility(View.VISIBLE);
                mPhone.setText(bean.getPhoneNumber());
            } else {
                mPhoneLin.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getTelephone())) {
                mZuoJi.setText(bean.getTelephone());
                mZuoJiLin.setVisibility(View.VISIBLE);
            } else {
                mZuoJiLin.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getEmail())) {
                mYouXiang.setText(bean.getEmail());
                mYouXiangLin.setVisibility(View.VISIBLE);
            } else {
                mYouXiangLin.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getCompany())) {
                mGongSiName.setText(bean.getCompany());
            }

            if (!TextUtils.isEmpty(bean.getPost())) {
                mGongSiPost.setText(bean.getPost());
            }

            if (!TextUtils.isEmpty(bean.getCompanyAddress())) {
                mGongSiAdress.setText(bean.getCompanyAddress());
            }

            // CircleImages is a "|"-separated list, with the bar escaped because split takes a
            // regex. Only the first four entries are shown, one per image view, and empty entries
            // are skipped. For "a.jpg||c.jpg", mImg1 and mImg3 load while mImg2 and mImg4 are left
            // untouched.
            if (!TextUtils.isEmpty(bean.getCircleImages())) {
                String[] imgs = bean.getCircleImages().split("\\|");
                if (imgs.length > 0 && !TextUtils.isEmpty(imgs[0])) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_img_default);
                    Glide.with(mContext).load(imgs[0]).apply(options).into(mImg1);
                }

                if (imgs.length > 1 && !TextUtils.isEmpty(imgs[1])) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_img_default);
                    Glide.with(mContext).load(imgs[1]).apply(options).into(mImg2);
                }

                if (imgs.length > 2 && !TextUtils.isEmpty(imgs[2])) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_img_default);
                    Glide.with(mContext).load(imgs[2]).apply(options).into(mImg3);
                }

                if (imgs.length > 3 && !TextUtils.isEmpty(imgs[3])) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.icon_img_default);
                    Glide.with(mContext).load(imgs[3]).apply(options).into(mImg4);
                }
            }

        }
    }
}
