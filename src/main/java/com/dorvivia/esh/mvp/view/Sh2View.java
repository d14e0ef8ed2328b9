/*
 * Shows a vertical list of Sh2OutBean items for the logged-in user. setPresenter must be called
 * before loadData, because loadData calls mPresenter. The presenter delivers results to
 * getListSuccess. Tapping an item opens FenShActivity with the item's team ID, its title and the
 * whole current list.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.FenShActivity;
import com.dorvivia.esh.adapter.Sh2Adapter;
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.Sh2Contract;
import com.dorvivia.esh.mvp.presenter.Sh2Presenter;

import java.util.ArrayList;

public class Sh2View extends BaseView implements Sh2Contract.View, Sh2Adapter.OnItemClick {

    private View mView;
    private RecyclerView mRecycle;
    LayoutInflater mInflater = LayoutInflater.from(mContext);

    private Sh2Adapter mAdapter;

    private ArrayList<Sh2OutBean> mListUse = new ArrayList<>();

    private Sh2Presenter mPresenter;

    public Sh2View(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_sh2, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycle = findView(mView, R.id.recycle);
    }

    private void initData() {

    }

    public void setPresenter(Sh2Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Does nothing without a user ID; otherwise the results arrive asynchronously in
     * getListSuccess.
     */
    public void loadData() {
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPresenter.getList(AppConfig.UserBean.getID());
        }
    }

    @Override
    public void getListSuccess(ArrayList<Sh2OutBean> list) {
        // Cleared first so results are not duplicated; an empty or null result empties the shown
        // rows too.
        mListUse.clear();
        if (list != null && list.size() > 0) {
            // A non-empty result builds a new adapter over mListUse and registers this view as its
            // item-click handler.
            mListUse.addAll(list);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycle.setLayoutManager(layoutmanager);
            mAdapter = new Sh2Adapter(mContext, mListUse);
            mAdapter.setOnItemClikLister(this);
            mRecycle.setAdapter(mAdapter);
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemTypeClick(String pTeamID, String title) {
        // Puts mListUse, as it stands when the tap happens, into the intent, along with the tapped
        // item's pTeamID and title.
        this.mActivity.startActivity(new Intent(mContext, FenShActivity.class).putExtra("pTeamID", pTeamID).putExtra("title", title).putExtra("list", mListUse));
    }
}
