/*
 * Shows the logged-in user's ZhengCeOutBean records in a list with pull-to-refresh and load-more.
 * loadData and pull-to-refresh fetch page 1 with type 1, which replaces the list; load-more
 * increments mPage and fetches with type 2, which appends. The presenter answers through
 * getInfoSuccess with the total page count, which drives the end-of-list checks, and the adapter
 * is created on the first response that reaches it. setPresenter must be called before loadData or
 * any refresh, and tapping a record opens FpDetailActivity with its ID.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.FpDetailActivity;
import com.dorvivia.esh.adapter.ZhengCeAdapter;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FpRecordContract;
import com.dorvivia.esh.mvp.presenter.FpRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FpRecordView extends BaseView implements FpRecordContract.View, ZhengCeAdapter.OnClikLiseter {

    private FpRecordPresenter mPresenter;
    private View              mView;
    private LayoutInflater    mInflater;

    private SmartRefreshLayout  mRefreshLayoutView;
    private RecyclerView        mRecycle;
    /**
     * Backing list shared with mAdapter; it is replaced or appended in place and then pushed with
     * setData.
     */
    private ArrayList<ZhengCeOutBean> mListUse = new ArrayList<>();
    private ZhengCeAdapter            mAdapter;
    /**
     * Last page requested: 1 after a refresh, incremented before each load-more request.
     */
    private int                 mPage          = 1;
    /**
     * Total pages from the latest response; it stays 0 until the first reply arrives.
     */
    private int                 mPageCount;

    public FpRecordView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {

        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.fragment_fp_record, null);

        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycle = findView(mView, R.id.recycle);
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
    }

    private void initData() {
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPage = 1;
                    mPresenter.getInfo(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView, true, 1);
                } else {
                    // Without a user, the spinner is stopped at once instead of waiting for a
                    // reply that never comes.
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    // With mPageCount 3, pages 2, 3 and 4 are requested in turn, and only the next
                    // pull (mPage 4 > 3) shows the bottom toast. Before any reply, mPageCount is
                    // 0, so the first pull toasts.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage++;
                        mPresenter.getInfo(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView, true, 2);
                    }
                } else {
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });
    }


    public void loadData() {
        if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage=1;
            mPresenter.getInfo(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,false,1);
        }
    }

    public void setPresenter(FpRecordPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getInfoSuccess(int pageCount, int rowCount, ArrayList<ZhengCeOutBean> list, int type) {
        mPageCount = pageCount;
        // An empty type 1 reply clears the list and toasts, then falls through so the adapter
        // redraws empty. An empty type 2 reply toasts and returns, keeping the loaded rows, and a
        // page count of 0 is raised to 1.
        if (list == null || (list != null && list.size() == 0)) {
            if (type == 1) {
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            } else if (type == 2) {
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                } else {
                    if (mPage > mPageCount) {
                        if (mPageCount == 0) {
                            mPageCount = 1;
                        }
                        showToast(mContext.getResources().getString(R.string.isbottom));
                    }
                }
                return;
            }
        }
        // The first reply that gets here builds the layout manager and adapter; later replies
        // reuse them.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycle.setLayoutManager(layoutmanager);
            mAdapter = new ZhengCeAdapter(mContext, mListUse, 0,this);
            mRecycle.setAdapter(mAdapter);
        } else {
            if (type == 1) {
                mListUse.clear();
                if (list != null && list.size() > 0) {
                    mListUse.addAll(list);
                }
            } else {
                if (list != null && list.size() > 0) {
                    for (ZhengCeOutBean bean : list) {
                        mListUse.add(bean);
                    }
                }
            }
            mAdapter.setData(mListUse);

        }
    }

    @Override
    public void itemClick(ZhengCeOutBean bean) {
        // Records with no ID are ignored, so the detail screen always receives a non-empty "ID"
        // extra.
        if (bean!=null&&!TextUtils.isEmpty(bean.getID())){
            mContext.startActivity(new Intent(mContext,FpDetailActivity.class).putExtra("ID",bean.getID()));
        }
    }
}
