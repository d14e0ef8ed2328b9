/*
 * Hosts the on-the-way carpool list. A RoadCarpoolView and a RoadCarpoolPresenter are wired around
 * a new RoadCarpoolModel. The right-hand "发起拼车" button, permission results and activity results
 * are all passed to the view, and the activity keeps no state of its own.
 */
package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.RoadCarpoolModel;
import com.dorvivia.esh.mvp.presenter.RoadCarpoolPresenter;
import com.dorvivia.esh.mvp.view.RoadCarpoolView;

/**
 * 顺路拼车，右上角发起拼车
 */
public class RoadCarpoolActivity extends BaseActivity {

    private RoadCarpoolPresenter mPresenter;
    private RoadCarpoolView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("顺路拼车", "发起拼车", true);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What starting a carpool involves is decided by the view's rightClick; the
                // activity only passes the tap on.
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new RoadCarpoolView(this);
        mPresenter = new RoadCarpoolPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RoadCarpoolModel());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the permission result first, and then the view gets the same
        // values unchanged.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded whatever its code, so the view has to filter for the
        // requests it made.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
