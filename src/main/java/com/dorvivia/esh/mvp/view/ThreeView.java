/*
 * Shows the logged-in user's profile screen and routes taps on its rows to other screens.
 * obtainRootView inflates the layout, binds the views and sets up pull-to-refresh and the title
 * margin; loadData then paints the header from the shared AppConfig.UserBean. A pull-to-refresh
 * with a logged-in user asks the presenter for fresh info, and getInfoSuccess writes the result
 * back to AppConfig.UserBean before repainting. Most row taps pass through a fast-click gate and a
 * login check before starting their activity.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.BigCardActivity;
import com.dorvivia.esh.activity.CarpoolOrderActivity;
import com.dorvivia.esh.activity.MyBusinessCardActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.activity.MyFuPingActivity;
import com.dorvivia.esh.activity.MyPyqActivity;
import com.dorvivia.esh.activity.MyShoCangActivity;
import com.dorvivia.esh.activity.RealName1Activity;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.activity.SettingActivity;
import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ThreeContract;
import com.dorvivia.esh.mvp.presenter.ThreePresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ThreeView extends BaseView implements View.OnClickListener, ThreeContract.View {

    private TextView mTitle, mNameTxt, mRealState, mQianMingTxt, mHuiYuan1, mHuiYuan2;
    private ImageView mHeadImg;
    private SmartRefreshLayout mRefreshLayoutView;
    private RelativeLayout mFpRel, mRealRel;

    private View mView, mHuiYuanLine;
    private LinearLayout mHuiYuanLin;
    /**
     * Set only through setPresenter; onRefresh dereferences it, so it must be assigned before a
     * logged-in user can pull to refresh.
     */
    private ThreePresenter mPresenter;

    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public ThreeView(Context context) {
        super(context);
    }

    /**
     * initView has to run before initData, because initData uses mRefreshLayoutView, mFpRel and
     * mTitle, which initView looks up. Nothing is filled in from the user here; the owner must
     * call loadData afterwards.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_three, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTitle = findView(mView, R.id.title);
        mNameTxt = findView(mView, R.id.name);
        mHeadImg = findView(mView, R.id.head_img);
        mQianMingTxt = findView(mView, R.id.qianming);
        mRealState = findView(mView, R.id.real_state);
        mRealRel = findView(mView, R.id.realname);
        mFpRel = findView(mView, R.id.fuping_rel);
        mHuiYuan1 = findView(mView, R.id.hy_1);
        mHuiYuan2 = findView(mView, R.id.hy_2);
        mHuiYuanLin = findView(mView, R.id.hy_lin);
        mHuiYuanLine = findView(mView, R.id.hy_line);

        mRefreshLayoutView = findView(mView, R.id.refreshLayout);

        // Every clickable row sends its click to this class, and onClick picks the action by view
        // id.
        findView(mView, R.id.realname).setOnClickListener(this);
        findView(mView, R.id.fuping_rel).setOnClickListener(this);
        findView(mView, R.id.top_layout).setOnClickListener(this);
        findView(mView, R.id.setting).setOnClickListener(this);
        findView(mView, R.id.head_img).setOnClickListener(this);
        findView(mView, R.id.my_dongtai).setOnClickListener(this);
        findView(mView, R.id.bigcard_layout).setOnClickListener(this);
        findView(mView, R.id.myfriend_layout).setOnClickListener(this);
        findView(mView, R.id.shoucang_lin).setOnClickListener(this);
        findView(mView, R.id.carorder_layout).setOnClickListener(this);

    }

    private void initData() {

        // A refresh needs a user with a non-empty ID. Without one, finishRefresh(0) closes the
        // spinner at once. Otherwise the presenter receives the layout so it can close the refresh
        // itself when the request ends.
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()))
                    mPresenter.getInfo(AppConfig.UserBean.getID(), mRefreshLayoutView);
                else
                    mRefreshLayoutView.finishRefresh(0);
            }
        });

        // When the global mIsHide flag is set, the fuping row is removed from layout; its click
        // listener stays registered but cannot be reached.
        if (AppConfig.mIsHide) {
            mFpRel.setVisibility(View.GONE);
        }
        // Only when a status-bar height is reported is the title given a fixed 44dp height and a
        // top margin of that height. For example, a 72 px status bar moves the title down 72 px.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (statusBarHeight > 0) {
            int titleHeight = CommonUtils.dip2px(mContext, 44);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
            lp.setMargins(0, statusBarHeight, 0, 0);

            mTitle.setLayoutParams(lp);
        }
    }

    /**
     * Safe to call again after each profile refresh. Text fields are overwritten only when the
     * bean has a value, so an empty name leaves whatever text was shown before.
     */
    public void loadData() {
        if (AppConfig.UserBean != null) {
            mHeadImg.setVisibility(View.VISIBLE);

            UserOutBean bean = AppConfig.UserBean;

            // The divider between the two membership labels needs both values. With a team name
            // but no lead name, the divider is hidden while the row stays and shows only the team
            // name.
            if (TextUtils.isEmpty(bean.getTeamName()) || TextUtils.isEmpty(bean.getLeadName())) {
                mHuiYuanLine.setVisibility(View.GONE);
            }
            // The whole membership row is hidden only when both names are empty.
            if (TextUtils.isEmpty(bean.getTeamName()) && TextUtils.isEmpty(bean.getLeadName())) {
                mHuiYuanLin.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getTeamName())) {
                mHuiYuan1.setText(bean.getTeamName());
            }

            if (!TextUtils.isEmpty(bean.getLeadName())) {
                mHuiYuan2.setText(bean.getLeadName());
            }

            if (!TextUtils.isEmpty(bean.getName())) {
                mNameTxt.setText(bean.getName());
            }

            // An empty declaration clears any earlier text, so the hint shows in its place.
            if (!TextUtils.isEmpty(bean.getDeclaration())) {
                mQianMingTxt.setText(bean.getDeclaration());
            } else {
                mQianMingTxt.setText("");
                mQianMingTxt.setHint("您还没有个性签名");
            }

            // Glide shows icon_default until the image loads; with no head image URL, the
            // ImageView keeps what it had.
            if (!TextUtils.isEmpty(bean.getHeadImage())) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mActivity).load(bean.getHeadImage()).apply(options).into(mHeadImg);
            }

            // States 0 and 3 leave the real-name row enabled, so tapping it opens
            // RealName1Activity. States 1 and 2 disable it, and onClick never reaches realName().
            // Any other value leaves the label and the clickable state unchanged.
            if (bean.getRealNameState() == 0) {
                mRealState.setText("未提交");
                mRealState.setTextColor(Color.parseColor("#5396FF"));
                mRealRel.setClickable(true);
                mRealRel.setEnabled(true);
            } else if (bean.getRealNameState() == 1) {
                mRealState.setText("待审核");
                mRealState.setTextColor(Color.parseColor("#999999"));
                mRealRel.setClickable(false);
                mRealRel.setEnabled(false);
            } else if (bean.getRealNameState() == 2) {
                mRealState.setText("已认证");
                mRealState.setTextColor(Color.parseColor("#999999"));
                mRealRel.setClickable(false);
                mRealRel.setEnabled(false);
            } else if (bean.getRealNameState() == 3) {
                mRealState.setText("未通过");
                mRealState.setTextColor(Color.RED);
                mRealRel.setClickable(true);
                mRealRel.setEnabled(true);
            }
        } else {
            // In the logged-out state the membership row and the real-name label are left as they
            // were; only the head image, name and signature change.
            mHeadImg.setVisibility(View.GONE);
            mNameTxt.setText("立即登录");
            mQianMingTxt.setText("您还未登录");
        }


    }

    /**
     * Every navigation helper follows this shape: act only when CommonUtils.isFastClick() returns
     * true, send a logged-out user to CommonUtils.checkLogin, and otherwise start the target
     * activity.
     */
    private void myCard() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, BigCardActivity.class));
            }
        }
    }

    private void editCard() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, MyBusinessCardActivity.class));
            }
        }
    }

    private void dongTai() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, MyPyqActivity.class));
            }
        }
    }

    private void myFriend() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                // Opens the friends list with the extra "type" set to 1.
                mContext.startActivity(new Intent(mContext, MyFriendsActivity.class).putExtra("type", 1));
            }
        }
    }

    private void shouCang() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, MyShoCangActivity.class));
            }
        }
    }

    private void fuPing() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, MyFuPingActivity.class));
            }
        }
    }

    private void realName() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, RealName1Activity.class));
            }
        }
    }

    private void carpoolOrder() {
        if (CommonUtils.isFastClick()) {
            if (AppConfig.UserBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                mContext.startActivity(new Intent(mContext, CarpoolOrderActivity.class));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header starts RegisterActivty (type 1) only for a logged-out user; a tap while
            // logged in does nothing.
            case R.id.top_layout:
                if (AppConfig.UserBean == null) {
                    mContext.startActivity(new Intent(mContext, RegisterActivty.class).putExtra("type", 1));
                }
                break;
            // Settings opens without the fast-click gate or the login check used by the other
            // rows.
            case R.id.setting:
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.head_img:
                editCard();
                break;
            case R.id.my_dongtai:
                dongTai();
                break;
            case R.id.myfriend_layout:
                myFriend();
                break;
            case R.id.bigcard_layout:
                myCard();
                break;
            case R.id.shoucang_lin:
                shouCang();
                break;
            case R.id.fuping_rel:
                fuPing();
                break;
            case R.id.realname:
                realName();
                break;
            case R.id.carorder_layout:
                carpoolOrder();
                break;
        }
    }

    /**
     * Replaces the app-wide user before repainting, so every other reader of AppConfig.UserBean
     * sees the refreshed profile too.
     */
    @Override
    public void getInfoSuccess(UserOutBean bean) {
        AppConfig.UserBean = bean;
        loadData();
    }

    public void setPresenter(ThreePresenter presenter) {
        mPresenter = presenter;
    }
}
