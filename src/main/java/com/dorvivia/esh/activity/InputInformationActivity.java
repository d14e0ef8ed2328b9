/*
 * Hosts a single text-entry screen. The integer "type" extra selects the title from TITLES, and an
 * InputInformationView and an InputInformationPresenter are wired around a new
 * InputInformationModel. The right-hand "保存" button hands the save to the view.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.InputInformationModel;
import com.dorvivia.esh.mvp.presenter.InputInformationPresenter;
import com.dorvivia.esh.mvp.view.InputInformationView;

/**
 * One text field: "type" 1 name, 2 signature, 3 company, 4 position and 6 carpool remark return the
 * text to the caller; 5 saves a friend's remark name.
 */
public class InputInformationActivity extends BaseActivity {

    /**
     * Each entry is indexed by the "type" extra, and index 0 is the fallback; types 5 and 6 share
     * the same title.
     */
    private static final String[] TITLES = {"编辑", "姓名", "个性签名", "公司单位", "职位", "备注", "备注"};

    private InputInformationView mView;
    private InputInformationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // A missing extra defaults to 0, which selects "编辑".
        int type = getIntent().getIntExtra("type", 0);
        // Any type outside 0..6 is clamped to index 0, so no out-of-range read occurs; for example
        // type 9 or -1 shows "编辑", while type 3 shows "公司单位".
        setTitle(TITLES[type >= 0 && type < TITLES.length ? type : 0], "保存", true);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.RightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new InputInformationView(this);
        mPresenter = new InputInformationPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new InputInformationModel());
    }
}
