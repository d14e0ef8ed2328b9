/*
 * Shows the signed-in user's order list in a pull-to-refresh RecyclerView and opens a detail
 * screen when an order is tapped. obtainRootView inflates the layout, looks up the list and
 * refresh container, then registers the refresh and load-more listeners. loadData or a pull sends
 * page 1 to the presenter with type 1, and a load-more sends the next page with type 2. The
 * presenter answers through getInfoSuccess, which stores the page count and either replaces or
 * extends mListUse, the list the adapter was built on. setPresenter has to be called before any of
 * these requests run.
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
import com.dorvivia.esh.activity.FpDdDetailActivity;
import com.dorvivia.esh.adapter.DingDanAdapter;
import com.dorvivia.esh.bean.FpDingDanOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FpDingDanContract;
import com.dorvivia.esh.mvp.presenter.FpDingDanPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 功能描述：订单
 */
public class FpDingDanView extends BaseView implements FpDingDanContract.View, DingDanAdapter.OnclikLister {
    private RecyclerView mRecycle;
    private DingDanAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayoutView;
    /**
     * Page last requested; it is reset to 1 on refresh and raised by one before each load-more
     * request.
     */
    private int mPage = 1;
    private FpDingDanPresenter mPresenter;
    private View mView;
    /**
     * Total pages as last reported to getInfoSuccess; it starts at 0, so a load-more before the
     * first answer only shows the end-of-list toast.
     */
    private int mPageCount;
    /**
     * Backing list given to the adapter; refresh clears and refills it, and load-more appends to
     * it.
     */
    private ArrayList<FpDingDanOutBean> mListUse = new ArrayList<>();
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public FpDingDanView(Context context) {
        super(context);
    }

    public void setPresenter(FpDingDanPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_fp_dingdan, null);
        // initView has to run first because initData registers listeners on the refresh layout
        // that initView looks up.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycle = findView(mView, R.id.recycle);//列表
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
    }

    private void initData() {
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Without a logged-in user id, the refresh spinner is closed at once and no
                // request is sent.
                if ((AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()))) {
                    mPage = 1;
                    // The fourth argument is true for pull and load-more requests and false in
                    // loadData; type 1 tells getInfoSuccess to replace the list.
                    mPresenter.getInfo(AppConfig.UserBean.getID(), mPage + "", mRefreshLayoutView, true, 1);//获取订单列表
                } else mRefreshLayoutView.finishRefresh(0);
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if ((AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()))) {
                    // With mPageCount 3 and mPage 3, the check passes and page 4 is requested;
                    // with mPage 4 the end-of-list toast is shown and the load-more spinner is
                    // closed.
                    if (mPage <= mPageCount) {
                        mPage++;
                        mPresenter.getInfo(AppConfig.UserBean.getID(), mPage + "", mRefreshLayoutView, true, 2);//获取订单列表
                    } else {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    }
                } else mRefreshLayoutView.finishLoadMore(0);
            }
        });
    }

    //更新数据
    public void loadData() {
        if ((AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()))) {
            mPage = 1;
            mPresenter.getInfo(AppConfig.UserBean.getID(), mPage + "", mRefreshLayoutView, false, 1);//获取订单列表
        }
    }

    //获取订单列表成功
    @Override
    public void getInfoSuccess(int pageCount, int recordCount, ArrayList<FpDingDanOutBean> data, int type) {
        mPageCount = pageCount;
        // For an empty or null page, type 1 clears the list and shows the no-data toast, then
        // falls through so the adapter is still built or refreshed; type 2 always returns early
        // and leaves the list unchanged.
        if ((data != null && data.size() == 0) || (data == null)) {
            if (type == 1) {
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            } else if (type == 2) {
                if (mPage == mPageCount) {//最后一页
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else {
                    // A page past the last one shows the end toast, and a reported count of 0 is
                    // stored as 1.
                    if (mPage > mPageCount) {
                        if (mPageCount == 0) mPageCount = 1;
                        showToast(mContext.getResources().getString(R.string.isbottom));
                    }
                    return;
                }
            }
        }
        // The first answer creates the vertical layout manager and an adapter over mListUse; later
        // answers only change mListUse and pass it to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (data != null && data.size() > 0) mListUse.addAll(data);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycle.setLayoutManager(layoutmanager);
            mAdapter = new DingDanAdapter(mContext, mListUse);
            mAdapter.setOnclickLister(this);
            mRecycle.setAdapter(mAdapter);
        } else {
            if (type == 1) {//刷新
                mListUse.clear();
                if (data != null && data.size() > 0) mListUse.addAll(data);
            } else {//加载更多
                if (data != null && data.size() > 0) {
                    for (FpDingDanOutBean fpDingDanOutBean : data) {
                        mListUse.add(fpDingDanOutBean);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    //点击item
    @Override
    public void itemClik(String ID, String state) {
        // The tapped order's ID and state are passed to the detail screen as intent extras named
        // ID and state.
        mContext.startActivity(new Intent(mContext, FpDdDetailActivity.class).putExtra("ID", ID).putExtra("state", state));
    }
}
