/*
 * Collects report text for the item whose ID arrives in the launching intent, caps input at
 * Max_Text characters with a live counter, and sends the report through the presenter when commit
 * is tapped. obtainRootView inflates the layout and wires the widgets before reading data.
 * setPresenter must supply mPresenter before any commit, and juBaoSuccess closes the activity once
 * the contract reports success.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.JuBaoContract;
import com.dorvivia.esh.mvp.presenter.JuBaoPresenter;
import com.dorvivia.esh.utils.CommonUtils;

public class JuBaoView extends BaseView implements JuBaoContract.View, TextWatcher, View.OnClickListener {

    private JuBaoPresenter mPresenter;

    private View mView;

    private String mId;
    private TextView mNumText;
    private EditText mEditReturn;
    /**
     * Character limit used by both the counter text and the truncation check, so the counter
     * starts as "0/120".
     */
    private int Max_Text=120;
    private CharSequence mBeforeEdit;
    private int mEditStart,mEditEnd;

    public JuBaoView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_jubao, null);
        // initView must run first, because initData attaches the watcher to mEditReturn and writes
        // to mNumText, and both are null until they are found.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mEditReturn = findView(mView,R.id.return_edit);
        mNumText = findView(mView,R.id.num_text);
        findView(mView,R.id.commit).setOnClickListener(this);
    }

    private void initData() {
        mId = mActivity.getIntent().getStringExtra("ID");
        mEditReturn.addTextChangedListener(this);
        mNumText.setText("0/"+Max_Text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Remembers the text as it stood before the edit, and afterTextChanged compares its length
        // with the limit.
        mBeforeEdit = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mEditStart = mEditReturn.getSelectionStart();
        mEditEnd = mEditReturn.getSelectionEnd();
        // When the remembered text is longer than Max_Text, the characters from one before the
        // selection start up to the selection end are deleted, the text is reset and the cursor
        // goes back to the old start. Otherwise the counter shows the current length, so 37
        // characters gives "37/120".
        if (mBeforeEdit.length() > Max_Text) {
            s.delete(mEditStart-1, mEditEnd);
            int tempSelection = mEditStart;
            mEditReturn.setText(s);
            mEditReturn.setSelection(tempSelection);
        } else {
            mNumText.setText(s.length() + "/" + Max_Text);
        }
    }

    private void juBao(){
        // Nothing is sent when the intent gave no ID or no user is logged in. Only empty or
        // whitespace-only content gets the toast, because the text is trimmed before the check.
        if (!TextUtils.isEmpty(mId)){
            String content = mEditReturn.getText().toString().trim();
            if (TextUtils.isEmpty(content)){
                showToast("请输入您要举报的内容");
            } else {
                if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPresenter.juBao(AppConfig.UserBean.getID(),mId,content);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commit:
                if (CommonUtils.isFastClick()){
                    juBao();
                }
                break;
        }
    }

    public void setPresenter(JuBaoPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void juBaoSuccess() {
        mActivity.finish();
    }
}
