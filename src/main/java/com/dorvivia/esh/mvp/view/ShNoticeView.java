/*
 * Shows a paged list of notice messages in a pull-to-refresh RecyclerView and opens a detail
 * screen for a tapped item. Refresh, load-more and loadData ask the presenter for a page, and the
 * presenter answers through getListSuccess, where type 1 replaces the list and type 2 appends to
 * it. mPage and mPageCount carry the paging state between those requests and replies, and mListUse
 * is the list that item clicks index into. Every reply also zeroes the notice unread count and
 * broadcasts it on EventBus. setPresenter must be called before any request is made.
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

import com.hyphenate.chat.EMClient;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ShNoticeDetailActivity;
import com.dorvivia.esh.adapter.ShNoticeAdapter;
import com.dorvivia.esh.bean.ShNoticeOutBean;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ShNoticeContract;
import com.dorvivia.esh.mvp.presenter.ShNoticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息通知
 */

public class ShNoticeView extends BaseView implements ShNoticeContract.View , ShNoticeAdapter.OnItemClick{

    private ShNoticePresenter mPresenter;
    private View mView;
    private RecyclerView mRecyleView;
    private SmartRefreshLayout mRefreshLayoutView;

    /**
     * Page last requested; reset to 1 on each full reload and raised only by load-more.
     */
    private int mPage = 1;
    /**
     * Copied from the pageNo passed to getListSuccess; load-more stops once mPage is greater than
     * it.
     */
    private int mPageCount;

    private ArrayList<ShNoticeOutBean> mListUse = new ArrayList<>();
    private ShNoticeAdapter mAdapter;
    /**
     * Field initializers run after the BaseView constructor returns, so this uses whatever
     * mContext that constructor set.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public ShNoticeView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_find_pyq, null);
        initView();
        initData();
        return mView;
    }

    public void setPresenter(ShNoticePresenter presenter){
        this.mPresenter = presenter;
    }

    /**
     * Reloads page 1 like a pull-down refresh but passes false as the presenter's fourth argument;
     * does nothing when no user ID is known.
     */
    public void loadData() {
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPage = 1;
            mPresenter.getList(AppConfig.UserBean.getID(), "1", mRefreshLayoutView, false,1);
        }
    }

    private void initView(){
        mRecyleView = findView(mView, R.id.recyleview);
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
    }

    private void initData(){
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPage = 1;
                    mPresenter.getList(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView, true,1);
                } else {
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    // Example: with mPageCount 3 and mPage 3 this check passes and page 4 is
                    // requested; only at mPage 4 is the bottom toast shown instead, and the footer
                    // is closed after a 0 ms delay.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage += 1;
                        mPresenter.getList(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView, true, 2);
                    }
                } else {
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });
    }

    @Override
    public void getListSuccess(int pageNo, int pageSize, ArrayList<ShNoticeOutBean> list, int type) {

        // The chat SDK's unread count is read again so the broadcast carries the current chat
        // count with a zeroed notice count; the shared UNREAD_NO object is created on first use.
        int chatcount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (AppConfig.UNREAD_NO == null) {
            AppConfig.UNREAD_NO = new UnReadOutBean();
        }
        AppConfig.UNREAD_NO.setChatCount(chatcount);
        AppConfig.UNREAD_NO.setNoticeCount(0);
        EventBus.getDefault().post(AppConfig.UNREAD_NO);

        mPageCount = pageNo;
        // Since && binds tighter than ||, this is true for a null or empty list. A type 1 reply
        // clears the list, shows the no-data toast and falls through to set up or refresh the
        // adapter; a type 2 reply returns without touching the adapter, toasting only when mPage
        // is at or past mPageCount.
        if (list != null && list.size() == 0 || list == null) {
            if (type == 1){
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            }else if (type == 2){
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                }else {
                    if (mPage > mPageCount){
                        // A zero page count becomes 1, so the next load-more compares mPage
                        // against one page.
                        if (mPageCount == 0){
                            mPageCount = 1;
                        }
                        showToast(mContext.getResources().getString(R.string.isbottom));
                    }
                    return;
                }
            }
        }

        // On the first reply the type is not checked: the list is always replaced, and the layout
        // manager and adapter are attached once.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0){
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyleView.setLayoutManager(layoutmanager);
            // Gets list, not mListUse, so the first adapter does not share the list that later
            // appends change; later calls hand it mListUse through setData.
            mAdapter = new ShNoticeAdapter(mContext, list);
            mAdapter.setOnItemClikLister(this);
            mRecyleView.setAdapter(mAdapter);
        }else{
            // Later replies replace mListUse on type 1 and append on any other type.
            if (type == 1){
                mListUse.clear();
                if (list != null && list.size() > 0){
                    mListUse.addAll(list);
                }
            }else{
                if (list != null && list.size() > 0){
                    for (ShNoticeOutBean data : list) {
                        mListUse.add(data);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void itemClick(String ID, String title,int position) {
        // The read flag is set in mListUse and the adapter gets mListUse again before the detail
        // screen opens, which happens only for a non-empty ID.
        mListUse.get(position).setIsRead("1");
        mAdapter.setData(mListUse);

        if (!TextUtils.isEmpty(ID)){
            mContext.startActivity(new Intent(mContext, ShNoticeDetailActivity.class)
                    .putExtra("ID", ID).putExtra("title",title).putExtra("type",1));
        }
    }
}
