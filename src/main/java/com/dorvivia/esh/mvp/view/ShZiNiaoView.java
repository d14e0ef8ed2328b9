/*
 * Lists downloadable files for the team whose ID arrives in the hosting activity's "pTeamID"
 * extra, and downloads a file after the user confirms. obtainRootView builds the view and at once
 * asks the presenter for the list, so setPresenter must be called before it. The reply arrives in
 * getInfoSuccess, which fills mListUse and creates or refreshes the adapter. A tapped item comes
 * back through itemTypeClick, which opens the confirmation dialog in notice.
 */
package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.ZiLiaoAdapter;
import com.dorvivia.esh.bean.ZiNiaoOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ShZiNiaoContract;
import com.dorvivia.esh.mvp.presenter.ShZiNiaoPresenter;
import com.dorvivia.esh.utils.AppInnerDownLoder;
import com.dorvivia.esh.utils.DialogUtils;

import java.util.ArrayList;

/**
 * 资料下载列表
 */

public class ShZiNiaoView extends BaseView implements ShZiNiaoContract.View , ZiLiaoAdapter.OnItemClick{

    private ShZiNiaoPresenter mPresenter;
    private View mView;
    private RecyclerView mRecycle;

    private  String mTeamID;

    private ArrayList<ZiNiaoOutBean> mListUse = new ArrayList<>();
    private ZiLiaoAdapter mAdapter;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public ShZiNiaoView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_ziliao, null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mRecycle = findView(mView,R.id.recycle);
    }

    private void initData(){
        mTeamID = mActivity.getIntent().getStringExtra("pTeamID");
        // Nothing is requested, and the list stays empty, when the user ID or the team ID is
        // missing or empty.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mTeamID)) {
            mPresenter.getInfo(AppConfig.UserBean.getID(),mTeamID);
        }
    }

    public void setPresenter(ShZiNiaoPresenter presenter){
        this.mPresenter = presenter;
    }

    /**
     * Confirm closes the dialog and downloads only if write-external-storage permission is already
     * granted; otherwise it requests that permission with request code 3 and downloads nothing in
     * this call. An exception while building the dialog is printed and the dialog may not appear.
     */
    public void notice(final String url, final String filename){
        try {
            View view = mInflater.inflate(R.layout.dialog_notice, null);
            final TextView cancle = view.findViewById(R.id.cancle);
            final TextView sure = view.findViewById(R.id.login);
            TextView content = view.findViewById(R.id.cotent);
            content.setText("确认下载此文件？");
            sure.setText("确认");

            final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The cast needs mContext to be an Activity, and the permission result
                        // goes to that activity's onRequestPermissionsResult, not back to this
                        // view.
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        AppInnerDownLoder.downLoadFile(mContext, url, filename);
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getInfoSuccess(ArrayList<ZiNiaoOutBean> list) {
        // Every reply replaces the whole list; a null or empty reply leaves it empty.
        mListUse.clear();
        if (list != null && list.size() > 0) {
            mListUse.addAll(list);
        }
        // The layout manager and adapter are attached only on the first reply; later replies go
        // through setData.
        if (mAdapter == null) {
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycle.setLayoutManager(layoutmanager);
            // Gets list rather than mListUse, like the notice list; updates go through
            // setData(mListUse).
            mAdapter = new ZiLiaoAdapter(mContext, list);
            mAdapter.setOnItemClikLister(this);
            mRecycle.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void itemTypeClick(String downLoadUrl, String fileName) {
        notice(downLoadUrl, fileName);
    }
}
