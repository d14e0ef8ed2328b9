package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.MainContract;
import com.dorvivia.esh.mvp.presenter.MainPresenter;
import com.dorvivia.esh.utils.AppInnerDownLoder;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DemoHelper;
import com.dorvivia.esh.utils.SpUtil;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * The main screen: the bottom tabs 首页, 发现 and 我的, the saved login, the unread counts and the
 * update offer.
 */
public class MainView extends BaseView implements MainContract.View, View.OnClickListener {

    private static final int REQUEST_LOCATION = 1;

    private MainPresenter mPresenter;
    private View mView;
    private TextView[] mTabs;
    /**
     * One slot per tab. A tab is created on first show and afterwards only hidden or shown, so it
     * keeps its state.
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    private int mCurrent = -1;

    public MainView(Context context) {
        super(context);
    }

    public void setPresenter(MainPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        mTabs = new TextView[]{findView(mView, R.id.tab_one), findView(mView, R.id.tab_two), findView(mView, R.id.tab_three)};
        for (TextView tab : mTabs) tab.setOnClickListener(this);
        // The "type" extra picks the start tab, defaulting to 0. An out-of-range value is ignored,
        // and then no tab is shown.
        showTab(mActivity.getIntent().getIntExtra("type", 0));

        getInfoData();
        mPresenter.checkVersion();
        // Unread counts load from the permission result whether it was granted or not.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        return mView;
    }

    /**
     * The page of each bottom tab.
     */
    private Fragment createTab(int index) {
        if (index == 0) return new com.dorvivia.esh.fragment.OneFragment();
        if (index == 1) return new com.dorvivia.esh.fragment.TwoFragment();
        if (index == 2) return new com.dorvivia.esh.fragment.ThreeFragment();
        // Only indices 0 to 2 reach here through showTab.
        return new Fragment();
    }

    private void showTab(int index) {
        // Clicking the current tab does nothing.
        if (index < 0 || index >= mTabs.length || index == mCurrent) return;
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) ft.hide(mFragments[mCurrent]);
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            ft.add(R.id.main_content, mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        // This allows the change after state is saved, for example from onNewIntent, instead of
        // throwing. The change may be lost on restore.
        ft.commitAllowingStateLoss();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == index ? Color.parseColor("#5396FF") : Color.parseColor("#666666"));
        }
        mCurrent = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_one:
                showTab(0);
                break;
            case R.id.tab_two:
                showTab(1);
                break;
            case R.id.tab_three:
                showTab(2);
                break;
        }
    }

    /**
     * Loads the logged-in user again, or the one whose login was saved.
     */
    public void getInfoData() {
        // The in-memory user comes first, then the saved id. With neither, nothing loads and no
        // unread counts are asked for.
        String id = AppConfig.UserBean != null ? AppConfig.UserBean.getID() : SpUtil.getShare(mContext, "pCustID");
        if (!TextUtils.isEmpty(id)) mPresenter.getInfo(id);
    }

    public void onNewIntent(Intent intent) {
        mActivity.setIntent(intent);
        // NeedReset is a one-shot flag, cleared before the reload.
        if (AppConfig.NeedReset) {
            AppConfig.NeedReset = false;
            getInfoData();
        }
        showTab(intent.getIntExtra("type", 0));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) loadUnread();
    }

    /**
     * Asks for the unread counts with the last known position, or "0","0" without one.
     */
    @SuppressLint("MissingPermission")
    private void loadUnread() {
        // Without a user this returns. getInfoSuccess calls it again once the user is known, so
        // the counts may be requested twice.
        if (AppConfig.UserBean == null) return;
        String lng = "0", lat = "0";
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // Enabled providers are tried in the returned order, and the first with a last fix
            // wins, however old that fix is.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    // Locale.US keeps "." as the decimal mark. For example, 102.7123456 becomes
                    // "102.712346".
                    lng = String.format(Locale.US, "%.6f", location.getLongitude());
                    lat = String.format(Locale.US, "%.6f", location.getLatitude());
                    break;
                }
            }
        }
        mPresenter.getUnReadNo(AppConfig.UserBean.getID(), lng, lat);
    }

    /**
     * With a saved login the chat is logged in again, as after the login form; the unread counts
     * follow, so that they hold the chat's.
     */
    @Override
    public void getInfoSuccess(UserOutBean userOutBean) {
        AppConfig.UserBean = userOutBean;
        SpUtil.setShare(mContext, "pCustID", userOutBean.getID());
        // If the chat is already logged in, it is not logged in again.
        if (EMClient.getInstance().isLoggedInBefore()) {
            loadUnread();
            return;
        }
        // The chat login uses the saved "pPassword". The counts load only once the login callback
        // runs.
        DemoHelper.getInstance().login(userOutBean.getPhoneNumber(), SpUtil.getShare(mContext, "pPassword"), new Runnable() {
            @Override
            public void run() {
                loadUnread();
            }
        });
    }

    /**
     * Offers the update when the server's version differs from this one.
     */
    @Override
    public void checkVersionSucess() {
        if (TextUtils.isEmpty(AppConfig.mVersionNo) || TextUtils.isEmpty(AppConfig.mUpdateUrl)
                || AppConfig.mVersionNo.equals(CommonUtils.getVersionName(mContext))) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + AppConfig.mVersionNo)
                .setMessage(AppConfig.mUpdateContent)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppInnerDownLoder.downLoadApk(mContext, AppConfig.mUpdateUrl, mContext.getResources().getString(R.string.app_name));
                    }
                });
        // UpdateType "1" is a forced update that can't be put off.
        if (!"1".equals(AppConfig.mUpdateType)) builder.setNegativeButton("以后再说", null);
        // A forced update has no "later" button and can't be dismissed with back or by tapping
        // outside.
        builder.setCancelable(!"1".equals(AppConfig.mUpdateType)).show();
    }

    @Override
    public void getUnReadNoSuccess(UnReadOutBean unReadOutBean) {
        // The server's counts are kept, but the chat count is replaced by the chat service's own
        // unread total.
        unReadOutBean.setChatCount(EMClient.getInstance().chatManager().getUnreadMessageCount());
        AppConfig.UNREAD_NO = unReadOutBean;
        EventBus.getDefault().post(AppConfig.UNREAD_NO);
    }
}
