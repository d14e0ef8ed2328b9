/*
 * Shows a paged, pull-to-refresh list of entries for one category and opens a detail screen when
 * an entry is tapped. The category id comes from the hosting activity's intent extra ID. initData
 * requests page 1 right away when both a user id and that category id are present. It then
 * connects refresh (page 1, type 1) and load-more (next page, type 2) to the presenter. Results
 * come back through getInfoSuccess, which records the page count and replaces or extends mListUse
 * before passing it to the adapter. setPresenter has to be called before obtainRootView, since
 * initData may use the presenter immediately.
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
import com.dorvivia.esh.mvp.contract.FpFenLeiContract;
import com.dorvivia.esh.mvp.presenter.FpFenLeiPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 功能描述：分类列表
 */
public class FpFenLeiView extends BaseView implements FpFenLeiContract.View, ZhengCeAdapter.OnClikLiseter {
    private RecyclerView mRecyle;
    private ZhengCeAdapter mAdapter;//列表适配器
    private int mPage = 1;
    private SmartRefreshLayout mRefreshLayoutView;
    /**
     * Read once in initData; the refresh and load-more listeners reuse it without checking again
     * that it is non-empty.
     */
    private String mTypeId;//分类id
    /**
     * Total pages from the last response; it stays 0 until one arrives, so load-more shows only
     * the end toast until then.
     */
    private int mPageCount;
    private View mView;
    private FpFenLeiPresenter mPresenter;
    /**
     * List passed to setData on later answers; refresh refills it and load-more appends to it.
     */
    private ArrayList<ZhengCeOutBean> mListUse = new ArrayList<>();
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public FpFenLeiView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // The activity_gonggao layout must contain views with the ids recycle and refreshLayout
        // for initView to find.
        mView = mInflater.inflate(R.layout.activity_gonggao, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecyle = findView(mView, R.id.recycle);//列表
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
    }

    private void initData() {
        // mActivity is inherited from BaseView; a missing extra gives null, which
        // TextUtils.isEmpty treats as empty, so the first request is skipped.
        mTypeId = mActivity.getIntent().getStringExtra("ID");
        if ((AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) && !TextUtils.isEmpty(mTypeId)) {
            mPage = 1;
            // The fourth argument is false for this first load and true for the pull and load-more
            // requests below.
            mPresenter.getInfo(AppConfig.UserBean.getID(), mTypeId, mPage + "", mRefreshLayoutView, false, 1);//获取政策公告列表
        }
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if ((AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()))) {
                    mPage = 1;
                    mPresenter.getInfo(AppConfig.UserBean.getID(), mTypeId, mPage + "", mRefreshLayoutView, true, 1);//获取政策公告列表
                } else mRefreshLayoutView.finishRefresh(0);
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if ((AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()))) {
                    // With mPageCount 2, mPage 1 requests page 2 and mPage 2 requests page 3; at
                    // mPage 3 the end toast is shown and the load-more spinner is closed.
                    if (mPage <= mPageCount) {
                        mPage++;
                        mPresenter.getInfo(AppConfig.UserBean.getID(), mTypeId, mPage + "", mRefreshLayoutView, true, 2);//获取政策公告列表
                    } else {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    }
                } else mRefreshLayoutView.finishLoadMore(0);
            }
        });
    }

    public void setPresenter(FpFenLeiPresenter presenter) {
        this.mPresenter = presenter;
    }

    //获取列表数据成功回调
    @Override
    public void getInfoSuccess(int pageCount, int recordCount, ArrayList<ZhengCeOutBean> data, int type) {
        mPageCount = pageCount;
        // A null or empty page on refresh clears the list and shows no-data, then still reaches
        // the adapter code; on load-more it always returns before the adapter code runs.
        if ((data != null && data.size() == 0) || (data == null)) {
            if (type == 1) {
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));//暂无数据
            } else if (type == 2) {
                if (mPage == mPageCount) {//最后一页
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else {
                    if (mPage > mPageCount) {
                        // A reported count of 0 is stored as 1, so a later load-more with mPage 2
                        // or more shows the end toast without a request.
                        if (mPageCount == 0) mPageCount = 1;
                        showToast(mContext.getResources().getString(R.string.isbottom));
                    }
                    return;
                }
            }
        }
        // On the first answer the adapter is built from this response's data, while mListUse is
        // filled separately and is what later answers pass to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (data != null && data.size() > 0) mListUse.addAll(data);
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);//纵向列表
            mRecyle.setLayoutManager(layoutmanager);
            mAdapter = new ZhengCeAdapter(mContext, data, 0, this);
            mRecyle.setAdapter(mAdapter);
        } else {
            if (type == 1) {//刷新
                mListUse.clear();
                if (data != null && data.size() > 0) mListUse.addAll(data);
            } else {//加载更多
                if (data != null && data.size() > 0) {
                    for (ZhengCeOutBean zhengCeOutBean : data) {
                        mListUse.add(zhengCeOutBean);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    //点击了item
    @Override
    public void itemClick(ZhengCeOutBean zhengCeOutBean) {
        // Entries with no ID are ignored; for the rest, only the ID is sent to the detail screen.
        if (zhengCeOutBean != null && !TextUtils.isEmpty(zhengCeOutBean.getID())) {
            mContext.startActivity(new Intent(mContext, FpDetailActivity.class).putExtra("ID", zhengCeOutBean.getID()));
        }
    }
}
