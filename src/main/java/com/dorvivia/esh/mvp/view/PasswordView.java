/*
 * Change-password screen: a button tap hides the keyboard, passes a fast-click check and then runs
 * sure(), which validates the three fields and calls PasswordPresenter.editPsw. setPresenter must
 * be called before the button is tapped. When the presenter reports success, editPswSuccess logs
 * out of chat, clears the stored customer ID and the in-memory user, and opens RegisterActivty.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.PasswordContract;
import com.dorvivia.esh.mvp.presenter.PasswordPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DemoHelper;
import com.dorvivia.esh.utils.MainHandler;
import com.dorvivia.esh.utils.SpUtil;

public class PasswordView extends BaseView implements PasswordContract.View, View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private PasswordPresenter mPresenter;
    private EditText mOld;
    private EditText mNew;
    private EditText mAgain;

    public PasswordView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_password, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mOld = findView(mView, R.id.old);
        mNew = findView(mView, R.id.new_passworw);
        mAgain = findView(mView, R.id.agin);
        // Only the confirm button has a listener; the three fields are read when it is tapped.
        findView(mView, R.id.btn).setOnClickListener(this);
    }

    private void initData() {

    }

    public void setPresenter(PasswordPresenter pPresenter) {
        this.mPresenter = pPresenter;
    }


    private void sure() {
        String oldStr = mOld.getText().toString();
        String newStr = mNew.getText().toString();
        String againStr = mAgain.getText().toString();
        // The checks run in this order and stop at the first failure with a toast: empty old,
        // empty new, empty repeat, new differs from repeat, new equals old. For example, old "a",
        // new "b" and repeat "b" pass every check.
        if (TextUtils.isEmpty(oldStr)) {
            showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newStr)) {
            showToast("请输入新密码");
        } else if (TextUtils.isEmpty(againStr)) {
            showToast("再次输入新密码");
        } else if (!newStr.equals(againStr)) {
            showToast("新密码两次输入不一致");
        } else if (newStr.equals(oldStr)) {
            showToast("新密码不能与旧密码相同");
        } else {
            // Without a signed-in user ID nothing is sent and no toast is shown.
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                mPresenter.editPsw(AppConfig.UserBean.getID(), oldStr, newStr);
            }
        }
    }

    @Override
    public void editPswSuccess() {
        // onSuccess and onError do the same cleanup, so a password change ends the session whether
        // or not the chat logout succeeds.
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The cleanup and activity start are posted through MainHandler instead of running
                // inside the SDK callback.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty "pCustID" and a null UserBean clear the login state; the
                        // UserBean null checks used across these views then skip their requests.
                        SpUtil.setShare(mContext, "pCustID", "");
                        AppConfig.UserBean = null;
                        mContext.startActivity(new Intent(mContext, RegisterActivty.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        SpUtil.setShare(mContext, "pCustID", "");
                        AppConfig.UserBean = null;
                        mContext.startActivity(new Intent(mContext, RegisterActivty.class));
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                CommonUtils.closeKeybordText(mOld, mContext);
                // The keyboard is hidden on every tap, but sure() runs only when isFastClick
                // returns true.
                if (CommonUtils.isFastClick()) {
                    sure();
                }
                break;
        }
    }
}
