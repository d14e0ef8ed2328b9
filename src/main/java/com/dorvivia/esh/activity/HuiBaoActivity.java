/*
 * Hosts the work report form. A HuiBaoView and a HuiBaoPresenter are wired around a new
 * HuiBaoModel, and a coloured right-hand "提交" button triggers submission through the view. Results
 * from the file and member pickers go to the view.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.HuiBaoModel;
import com.dorvivia.esh.mvp.presenter.HuiBaoPresenter;
import com.dorvivia.esh.mvp.view.HuiBaoView;

/**
 * 工作汇报：内容、汇报成员、附件，右上角提交
 */
public class HuiBaoActivity extends BaseActivity {

    private HuiBaoPresenter mPresenter;
    private HuiBaoView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("工作汇报", "提交", true);
        // The submit label gets its own colour after setTitle, because setTitle creates or resets
        // the right-hand text.
        mRightTitle.setTextColor(Color.parseColor("#5396FF"));
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission, including any checks, is done by the view's rightClick; the activity
                // only passes the tap on.
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        // HuiBaoView receives this activity in both constructor arguments.
        mView = new HuiBaoView(this, this);
        mPresenter = new HuiBaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new HuiBaoModel());
    }

    /**
     * 选文件（请求码 1）和选成员（请求码 2）的结果都交给 HuiBaoView
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All request codes go to the view unchanged, after the base class has handled them.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
