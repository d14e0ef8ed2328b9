/*
 * Runs the settings screen. It shows the app version, opens phone or password screens for a
 * logged-in user and logs the user out. Logout goes through DemoHelper asynchronously. On success
 * it clears the stored "pCustID" and the global AppConfig.UserBean, stops JPush and opens
 * RegisterActivty. On failure it shows the error message.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.PasswordActivity;
import com.dorvivia.esh.activity.Phone1Activity;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DemoHelper;
import com.dorvivia.esh.utils.MainHandler;
import com.dorvivia.esh.utils.SpUtil;

/**
 * 设置
 */
public class SettingView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private TextView mVersionTxt;
    public SettingView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_setting, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mVersionTxt = findView(mView,R.id.version);

        findView(mView, R.id.login_exit).setOnClickListener(this);
        findView(mView,R.id.part_1).setOnClickListener(this);
        findView(mView,R.id.part_2).setOnClickListener(this);
    }
    private void initData() {
        // An empty version name leaves the layout's default text in place.
        String versionName = CommonUtils.getVersionName(mContext);
        if(!TextUtils.isEmpty(versionName)){
            mVersionTxt.setText(versionName);
        }
    }

    private void exit() {
        exitHuanXin();
    }

    private void exitHuanXin() {
        // The loading view stays up until one of the two logout callbacks dismisses it.
        showLoadingView();
        // Both outcome callbacks hand their work to MainHandler instead of touching views
        // directly.
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // With UserBean null, the part_1 and part_2 taps in this class route to
                        // checkLogin instead of opening their screens.
                        SpUtil.setShare(mContext, "pCustID", "");
                        AppConfig.UserBean = null;
                        dismissLoadingView();
                        //停止推送服务
                        JPushInterface.stopPush(mActivity.getApplicationContext());
                        mContext.startActivity(new Intent(mContext, RegisterActivty.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        // An empty error message only dismisses the loading view.
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_exit:
                exit();
                break;
            case R.id.part_1:
                // Taps rejected by isFastClick do nothing. Without a user, checkLogin runs instead
                // of the phone screen opening.
                if (CommonUtils.isFastClick()) {
                    if (AppConfig.UserBean == null) {
                        CommonUtils.checkLogin(mContext);
                    } else {
                        mContext.startActivity(new Intent(mContext,Phone1Activity.class));
                    }
                }
                break;
            case R.id.part_2:
                // Uses the same gating as part_1, but leads to the password screen.
                if (CommonUtils.isFastClick()) {
                    if (AppConfig.UserBean == null) {
                        CommonUtils.checkLogin(mContext);
                    } else {
                        mContext.startActivity(new Intent(mContext, PasswordActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

}
