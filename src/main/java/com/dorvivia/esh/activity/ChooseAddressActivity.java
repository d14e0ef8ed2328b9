/*
 * Hosts the address picker. A right-hand title button switches between browse and edit modes, and
 * mEdit records which mode is active. Results from the add and edit screens are given to the view
 * first. For request codes 1 and 2, the mode is then reset so the button label and the list stay
 * in step.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.ChooseAddressModel;
import com.dorvivia.esh.mvp.presenter.ChooseAddressPresenter;
import com.dorvivia.esh.mvp.view.ChooseAddressView;

/**
 * 选择收货地址；右上角“管理”进入编辑状态（新增、修改、删除、设默认），“完成”退出并保存默认地址
 */
public class ChooseAddressActivity extends BaseActivity {

    private ChooseAddressPresenter mPresenter;
    private ChooseAddressView mView;
    /**
     * This is true while the list is in edit mode. It starts false, which matches the initial "管理"
     * label.
     */
    private boolean mEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("选择收货地址", "管理", true);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap sets true, shows "完成" and passes true to the view; a second tap
                // sets false, shows "管理" and passes false.
                mEdit = !mEdit;
                mRightTitle.setText(mEdit ? "完成" : "管理");
                mView.rightClik(mEdit);
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new ChooseAddressView(this);
        mPresenter = new ChooseAddressPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ChooseAddressModel());
    }

    /**
     * 新增（请求码 1）或修改（请求码 2）地址回来后重新加载，列表也退出了编辑状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view handles every result before the edit state is touched, whatever the request
        // code.
        mView.onActivityResult(requestCode, resultCode, data);
        // After an add (1) or edit (2), the list has left edit mode, so mEdit and the label are
        // reset to browse mode; results with other codes leave the current mode alone.
        if (requestCode == 1 || requestCode == 2) {
            mEdit = false;
            mRightTitle.setText("管理");
        }
    }
}
