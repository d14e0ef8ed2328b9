/*
 * Shows the signed-in user's notices in a pull-to-refresh RecyclerView and pages through them with
 * NoticePresenter. obtainRootView inflates the layout, binds the views, requests page 1 and
 * installs the refresh and load-more listeners, so setmPresenter must be called before it. The
 * presenter answers through getNoticeListSucess and deleteNoticeSucess. mPage and mPageCount are
 * shared by the listeners and the list callback, and each list callback also republishes unread
 * counts on EventBus. Item taps and deletes are handled by onItemClick and onDeleteBtnCilck, which
 * index into the accumulated list.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.adapter.NoticeAdapter;
import com.dorvivia.esh.bean.NoticeListOutBean;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.NoticeContract;
import com.dorvivia.esh.mvp.presenter.NoticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NoticeView extends BaseView implements NoticeContract.View {

    private NoticePresenter mPresenter;
    private View mView;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayoutView;
    private NoticeListOutBean mBean;
    private NoticeAdapter mAdapter;
    /**
     * Current 1-based page: refresh resets it to 1 and each accepted load-more adds 1 before the
     * request.
     */
    private int mPage = 1;
    /**
     * Total pages from the latest list response; it stays 0 until the first success, so a
     * load-more before then has mPage 1 > 0 and only shows the bottom toast.
     */
    private int mPageCount;

    /**
     * Accumulated rows that back the adapter; the positions given to onItemClick and
     * onDeleteBtnCilck index into this list.
     */
    private ArrayList<NoticeListOutBean> mListUse = new ArrayList<>();

    public NoticeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(NoticePresenter pPresenter) {
        this.mPresenter = pPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_notice, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecyclerView = findView(mView, R.id.recyleview);
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
    }

    private void initData() {
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            // The 1 here is the pType that comes back in getNoticeListSucess and means replace the
            // list.
            mPresenter.getNoticeList(AppConfig.UserBean.getID(), mPage, true, 1, mRefreshLayoutView);
        }

        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPage = 1;
                    mPresenter.getNoticeList(AppConfig.UserBean.getID(), mPage, true, 1, mRefreshLayoutView);
                } else {
                    // finishRefresh(0) stops the spinner at once when nobody is signed in, because
                    // no request will end it.
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    // With mPageCount 3 and mPage 3, 3 > 3 is false, so page 4 is requested; the
                    // pull after that has mPage 4 > 3 and stops here.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage = mPage + 1;
                        // pType 2 makes the callback append this page instead of replacing the
                        // list.
                        mPresenter.getNoticeList(AppConfig.UserBean.getID(), mPage, true, 2, mRefreshLayoutView);
                    }

                } else {
                    mRefreshLayoutView.finishLoadMore(0);
                }

            }
        });
    }


    public void onItemClick(int pPosition) {
        // The read flag is set only locally and the adapter is refreshed before any navigation.
        mListUse.get(pPosition).setIsRead("1");
        mAdapter.setData(mListUse);
        mBean = mListUse.get(pPosition);
        // Only a push type of exactly "TS002" opens AddFriendActivity; any other notice is just
        // marked read.
        if (mBean != null && mBean.getJsonData() != null && !TextUtils.isEmpty(mBean.getJsonData().getPushType())
                && mBean.getJsonData().getPushType().equals("TS002")) {
            mContext.startActivity(new Intent(mContext, AddFriendActivity.class)
                    .putExtra("headimage", mBean.getImageUrl())
                    .putExtra("name", mBean.getTitle())
                    .putExtra("RequestID", mBean.getJsonData().getRequestID())
                    .putExtra("type", "2"));
        }
    }

    public void onDeleteBtnCilck(int pPosition) {
        // The row is removed only later, in deleteNoticeSucess, using this same position once the
        // presenter reports success.
        mBean = mListUse.get(pPosition);
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            if (mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                mPresenter.deleteNotice(AppConfig.UserBean.getID(), mBean.getID(), pPosition);
            }
        }
    }

    // pType 1 replaces the list (refresh), 2 appends the next page (load more)
    @Override
    public void getNoticeListSucess(int pageCount, int rowCount, ArrayList<NoticeListOutBean> pList, int pType) {

        // Each successful load republishes the unread totals: the chat count comes from the
        // Hyphenate chat manager and the system count is reset to 0.
        int num = EMClient.getInstance().chatManager().getUnreadMessageCount();

        // The shared UNREAD_NO bean is created on first use, so the post below never sends null.
        if (AppConfig.UNREAD_NO == null) {
            AppConfig.UNREAD_NO = new UnReadOutBean();
        }

        AppConfig.UNREAD_NO.setChatCount(num);
        AppConfig.UNREAD_NO.setSystemCount(0);
        EventBus.getDefault().post(AppConfig.UNREAD_NO);


        mPageCount = pageCount;
        // && binds tighter than ||, so this means an empty list or a null list.
        if (pList != null && pList.size() == 0 || pList == null) {
            // An empty refresh clears the rows and falls through, which rebuilds the adapter with
            // an empty list.
            if (pType == 1) {
                mListUse.clear();
            } else if (pType == 2) {
                // An empty load-more returns before touching the adapter, and mPage stays
                // advanced; a page count of 0 is raised to 1.
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else if (mPage > mPageCount) {
                    if (mPageCount == 0) {
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }
        if (pType == 1) {
            mListUse.clear();
            if (pList != null && pList.size() > 0) {
                mListUse.addAll(pList);
            }
        } else {
            if (pList != null && pList.size() > 0) {
                for (NoticeListOutBean noticeBean : pList) {
                    mListUse.add(noticeBean);
                }
            }
        }

        // Each success builds a new layout manager and adapter over mListUse, so the whole list is
        // bound again.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NoticeAdapter(mContext, mListUse, this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void deleteNoticeSucess(int pPosition) {
        mAdapter.removeData(pPosition);
    }
}
