/*
 * First step of real-name verification: collects a name and an ID card number and, when both are
 * non-empty, starts RealName2Activity with them as the "name" and "CardNo" extras.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.RealName2Activity;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;

/**
 * 实名认证1
 */

public class RealName1View extends BaseView implements View.OnClickListener {

    private EditText mName;
    private EditText mCardNo;
    private LayoutInflater mInflater;
    private View mView;

    public RealName1View(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_realname_1, null);
        initView();
        return mView;
    }

    private void initView() {
        mName = findView(mView, R.id.name);
        mCardNo = findView(mView, R.id.cardno);
        findView(mView, R.id.btn).setOnClickListener(this);
    }

    /**
     * 下一步
     */
    private void next() {
        // Only the name field is used to hide the keyboard. The texts are not trimmed, so input of
        // only spaces passes the empty checks.
        CommonUtils.closeKeybordText(mName,mContext);
        String nameStr = mName.getText().toString();
        // The name is checked before the card number, so when both are empty only the name prompt
        // shows.
        if (TextUtils.isEmpty(nameStr)) {
            showToast("请输入真实姓名");
        } else {
            String noStr = mCardNo.getText().toString();
            if (TextUtils.isEmpty(noStr)) {
                showToast("请输入身份证号码");
            } else {
                mContext.startActivity(new Intent(mContext, RealName2Activity.class).putExtra("name", nameStr).putExtra("CardNo", noStr));
            }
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
