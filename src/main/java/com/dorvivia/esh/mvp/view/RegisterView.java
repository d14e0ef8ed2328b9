package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.RegisterContract;
import com.dorvivia.esh.mvp.presenter.RegisterPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DemoHelper;
import com.dorvivia.esh.utils.SpUtil;

/**
 * 登录 / 注册. Login: phone and password. Registration: name, phone, password and the SMS code; the
 * code is checked first, then the user is registered and the login form comes back with the
 * phone filled in. After a login the user id is kept under "pCustID" and the password under
 * "pPassword", the chat service is logged in with the phone number as its user id, push is resumed
 * and MainActivity loads the user, logging the chat in again when the app starts with the saved login.
 */
public class RegisterView extends BaseView implements RegisterContract.View, View.OnClickListener {

    /**
     * Wait in milliseconds before another code can be sent; the countdown below runs for this
     * long.
     */
    private static final long CODE_WAIT = 60000;

    private View mView;
    private LayoutInflater mInflater;
    private RegisterPresenter mPresenter;
    private TextView mLoginTab, mRegisterTab, mSendCode;
    private View mLoginLin, mRegisterLin;
    private EditText mLoginPhone, mLoginPassword;
    private EditText mRegisterName, mRegisterPhone, mRegisterPassword, mRegisterCode;
    private CountDownTimer mTimer;

    public RegisterView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(RegisterPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Inflated with no parent; obtainRootView returns it as the screen's root.
        mView = mInflater.inflate(R.layout.activity_register, null);
        initView();
        // The login form is always the one shown first.
        showPart(true);
        return mView;
    }

    private void initView() {
        mLoginTab = findView(mView, R.id.login_tab);
        mRegisterTab = findView(mView, R.id.register_tab);
        mLoginLin = findView(mView, R.id.login_lin);
        mRegisterLin = findView(mView, R.id.register_lin);
        mLoginPhone = findView(mView, R.id.login_phone);
        mLoginPassword = findView(mView, R.id.login_password);
        mRegisterName = findView(mView, R.id.register_name);
        mRegisterPhone = findView(mView, R.id.register_phone);
        mRegisterPassword = findView(mView, R.id.register_password);
        mRegisterCode = findView(mView, R.id.register_code);
        mSendCode = findView(mView, R.id.send_code);

        mLoginTab.setOnClickListener(this);
        mRegisterTab.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        findView(mView, R.id.login_btn).setOnClickListener(this);
        findView(mView, R.id.register_btn).setOnClickListener(this);
    }

    /**
     * Shows the login form (true) or the registration form (false).
     */
    private void showPart(boolean login) {
        mLoginLin.setVisibility(login ? View.VISIBLE : View.GONE);
        mRegisterLin.setVisibility(login ? View.GONE : View.VISIBLE);
        // The selected tab is drawn in blue and the other in grey.
        mLoginTab.setTextColor(Color.parseColor(login ? "#5396FF" : "#666666"));
        mRegisterTab.setTextColor(Color.parseColor(login ? "#666666" : "#5396FF"));
    }

    private void login() {
        String phone = mLoginPhone.getText().toString().trim();
        // The password is not trimmed, so spaces around it count as part of it; the phone number
        // is trimmed.
        String pwd = mLoginPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else {
            mPresenter.login(phone, pwd);
        }
    }

    private void sendCode() {
        String phone = mRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else {
            // 2: a code for registering
            mPresenter.sendRandom(phone, "2");
        }
    }

    /**
     * Checks the form, then the code; registering follows in checkRandomSuccess.
     */
    private void register() {
        String name = mRegisterName.getText().toString().trim();
        String phone = mRegisterPhone.getText().toString().trim();
        String pwd = mRegisterPassword.getText().toString();
        String code = mRegisterCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            // checkRandom takes (phone, code, name, password) and passes them back in that order
            // to checkRandomSuccess.
            mPresenter.checkRandom(phone, code, name, pwd);
        }
    }

    @Override
    public void sendRandomSuccess() {
        // The button stays disabled until onFinish runs. Any earlier timer is cancelled so two
        // timers never write the same label.
        mSendCode.setEnabled(false);
        if (mTimer != null) mTimer.cancel();
        mTimer = new CountDownTimer(CODE_WAIT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59400 ms left shows "59秒后重发".
                mSendCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mSendCode.setEnabled(true);
                mSendCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Called by the presenter as (phone, code, name, password).
     */
    @Override
    public void checkRandomSuccess(String phone, String smsCode, String name, String pws) {
        // register takes (name, phone, password, code), which is not the order this method
        // receives them in.
        mPresenter.register(name, phone, pws, smsCode);
    }

    @Override
    public void registerSuccess(String phone) {
        // cancel() does not call onFinish, so it is called here to enable the button and reset its
        // label at once.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
        mLoginPhone.setText(phone);
        // The password is cleared so it is typed again on the login form.
        mLoginPassword.setText("");
        showPart(true);
        mLoginPassword.requestFocus();
    }

    /**
     * Called by the presenter as (phone, password, user id).
     */
    @Override
    public void loginSuccess(final String phone, String pws, String id) {
        // Kept under these keys for the saved login that MainActivity uses at start.
        SpUtil.setShare(mContext, "pCustID", id);
        SpUtil.setShare(mContext, "pPassword", pws);
        // MainActivity loads the user afresh from the kept id.
        AppConfig.UserBean = null;
        AppConfig.NeedReset = true;
        JPushInterface.resumePush(mContext.getApplicationContext());
        // The loading view stays up until the chat login returns. DemoHelper runs the callback on
        // the main thread after success and after failure, so enterMain is reached either way.
        showLoadingView();
        DemoHelper.getInstance().login(phone, pws, new Runnable() {
            @Override
            public void run() {
                enterMain();
            }
        });
    }

    private void enterMain() {
        dismissLoadingView();
        mContext.startActivity(new Intent(mContext, MainActivity.class));
        // Finished so that Back from MainActivity does not return to this form.
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {
        // Runs for every click. mLoginPhone only supplies the window token, which the whole form
        // shares.
        CommonUtils.closeKeybordText(mLoginPhone, mContext);
        switch (v.getId()) {
            case R.id.login_tab:
                showPart(true);
                break;
            case R.id.register_tab:
                showPart(false);
                break;
            case R.id.send_code:
                // isFastClick returns true when the click may act. The 500 ms window is shared by
                // every screen.
                if (CommonUtils.isFastClick()) sendCode();
                break;
            case R.id.login_btn:
                if (CommonUtils.isFastClick()) login();
                break;
            case R.id.register_btn:
                if (CommonUtils.isFastClick()) register();
                break;
        }
    }

    /**
     * Called by RegisterActivty after its own onDestroy.
     */
    public void onDestroy() {
        // Cancelled so that onTick does not touch the views after the screen is gone.
        if (mTimer != null) mTimer.cancel();
        dismissLoadingView();
    }
}
