/*
 * Hosts the add or edit address form. initPresenters wires an EditAddressView and an
 * AddEditAddressPresenter around a new AddEditAddressModel. The right-hand "保存" title hands
 * control to the view.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.AddEditAddressModel;
import com.dorvivia.esh.mvp.presenter.AddEditAddressPresenter;
import com.dorvivia.esh.mvp.view.EditAddressView;

/**
 * 新增（type 2）或修改（type 3）收货地址；type 1 只选地址文字返回给名片的公司地址
 */
public class EditAddressActivity extends BaseActivity {

    private AddEditAddressPresenter mPresenter;
    private EditAddressView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String title = getIntent().getStringExtra("title");
        // A null or empty "title" extra falls back to "修改地址", so a caller that sets no title gets
        // the edit wording.
        setTitle(TextUtils.isEmpty(title) ? "修改地址" : title, "保存", true);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is left entirely to the view's RightClick; the activity does not check
                // the form itself.
                mView.RightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new EditAddressView(this);
        mPresenter = new AddEditAddressPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new AddEditAddressModel());
    }
}
