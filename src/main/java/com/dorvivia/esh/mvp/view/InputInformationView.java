/*
 * Provides a one-field text editor whose title, hint and outcome depend on the integer "type"
 * extra of the hosting Activity. initData reads the type and the "describe" extra, fills the
 * field, puts the cursor at its end and picks a title. RightClick reads the field again and then
 * either asks the presenter to change a friend's remark, for type 5, or returns the trimmed text
 * as the Activity result and finishes.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.InputInformationContract;
import com.dorvivia.esh.mvp.presenter.InputInformationPresenter;

public class InputInformationView extends BaseView implements InputInformationContract.View {
    private String mContent;
    private int mType;
    private EditText mEtContent;
    private InputInformationPresenter mPresenter;
    private View mView;
    private LayoutInflater mInflater;
    private TextView mTitle;
    private String mDescribe;

    public InputInformationView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(InputInformationPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * getDatas must run first, because mContent still holds the text from setup time.
     */
    public void RightClick() {
        getDatas();
        if (mType == 5) {//设置备注
            String friendId = ((Activity) mContext).getIntent().getStringExtra("FriendId");
            // Nothing is sent without a logged-in user and a "FriendId" extra, and the screen
            // stays open.
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(friendId)) {
                mPresenter.modifyRemark(AppConfig.UserBean.getID(), friendId, mContent + "");
            }
        } else {//设置其它信息
            // The type doubles as the result code, so the caller can tell which field was edited;
            // with no type extra it is 0.
            Intent data = new Intent();
            data.putExtra("data", mContent);
            ((Activity) mContext).setResult(mType, data);
            ((Activity) mContext).finish();
        }
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_input_information, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTitle = findView(mView, R.id.titletype);
        mEtContent = findView(mView, R.id.content);
    }

    private void initData() {
        getDatas();
        mDescribe = ((Activity) mContext).getIntent().getStringExtra("describe");
        mEtContent.setText(mDescribe);
        mEtContent.setSelection(mEtContent.getText().length());
        // Types 1 to 5 only change the title, type 6 hides it and limits input to 100 characters,
        // and any other value leaves the layout's defaults.
        if (mType == 1) {
            mTitle.setText("请输入姓名");
        } else if (mType == 2) {
            mTitle.setText("请输入个性签名");
        } else if (mType == 3) {
            mTitle.setText("请输入公司单位");
        } else if (mType == 4) {
            mTitle.setText("请输入职位");
        } else if (mType == 5) {
            mTitle.setText("请输入备注");
        } else if (mType == 6) {
            mTitle.setVisibility(View.GONE);
            mEtContent.setHint("请输入备注信息(最多100字)");
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }

    public void getDatas() {
        // Trimmed, so input of only spaces is returned as an empty string.
        mContent = mEtContent.getText().toString().trim();
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
    }
}
