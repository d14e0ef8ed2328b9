/*
 * Two-step phone change that reuses one text field and one button: in step 1 the user enters a new
 * number and the presenter sends a code; in step 2 the user enters that code and the presenter
 * submits it with the number. mStep drives next() and onKeyDown, and only sendRandomSuccess moves
 * the screen to step 2. setPresenter must be called before the button is tapped. A successful edit
 * logs out of chat and returns to RegisterActivty.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.RegisterActivty;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.Phone1Contract;
import com.dorvivia.esh.mvp.presenter.Phone1Presenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DemoHelper;
import com.dorvivia.esh.utils.MainHandler;
import com.dorvivia.esh.utils.SpUtil;

public class Phone1View extends BaseView implements Phone1Contract.View, View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private Phone1Presenter mPresenter;
    private Button mBtn;
    private EditText mEditText;
    private TextView mFontText;
    // 1: entering the new phone number, 2: entering the verification code
    private int mStep = 1;
    /**
     * The number from step 1, kept because step 2 reuses the same field for the code.
     */
    private String mPhoneStr;
    /**
     * The code entered in step 2.
     */
    private String mRandom;

    public Phone1View(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_change_phone, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mBtn = findView(mView, R.id.btn);
        mEditText = findView(mView, R.id.edit);
        mFontText = findView(mView, R.id.txt);
        mBtn.setOnClickListener(this);
    }


    private void initData() {

    }

    public void setPresenter(Phone1Presenter pPresenter) {
        this.mPresenter = pPresenter;
    }

    @Override
    public void sendRandomSuccess() {
        // The screen switches to step 2 only after the presenter confirms the send, so a failed
        // send leaves step 1 and the number still editable.
        mBtn.setText("完成");
        mEditText.setHint("请输入验证码");
        mEditText.setText("");
        mFontText.setText("请输入验证码");
        mStep = 2;
    }

    @Override
    public void editSuccess() {
        // onSuccess and onError do the same cleanup, so a successful change ends the session even
        // if the chat logout fails.
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty "pCustID" and a null UserBean clear the login state before the
                        // register screen opens.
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

    private void next() {
        // The keyboard is hidden on every tap in either step.
        CommonUtils.closeKeybordText(mEditText, mContext);
        if (mStep == 1) {
            // Only step 1 is throttled by isFastClick; the step 2 submit is not.
            if (CommonUtils.isFastClick()) {
                mPhoneStr = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    showToast("请输入新手机号码");
                } else {
                    // The "3" is passed to the presenter unchanged with the trimmed number.
                    mPresenter.sendRandom(mPhoneStr, "3");
                }
            }
        } else {
            mRandom = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(mRandom)) {
                showToast("请输入验证码");
            } else {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    // Sends the number saved in step 1 together with the code; without a signed-in
                    // user ID nothing is sent.
                    mPresenter.edit(AppConfig.UserBean.getID(), mPhoneStr, mRandom);

                }
            }
        }
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        // In step 2, back returns to step 1 and clears the saved number; in step 1 it closes the
        // activity.
        if (mStep == 2) {
            mStep = 1;
            mPhoneStr = "";
            mBtn.setText("下一步");
            mEditText.setHint("请输入新手机号码");
            mFontText.setText("新手机号");
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                next();
                break;
        }
    }
}
