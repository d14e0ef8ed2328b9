/*
 * Shows the signed-in user's reports as a paged list with pull-to-refresh and load-more. A
 * refresh, a load-more or loadData asks the presenter for a page, where type 1 replaces the list
 * and type 2 appends to it. The presenter answers through getListSuccess, which also posts the
 * current unread counts on the EventBus. A tap on a row marks it read and opens the detail screen.
 * setPresenter must be called before loadData or any gesture, because every request goes through
 * mPresenter.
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
import com.dorvivia.esh.adapter.ShHuiBaoAdapter;
import com.dorvivia.esh.bean.ShHuiBaoOutBean;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ShHuiBaoContract;
import com.dorvivia.esh.mvp.presenter.ShHuiBaoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShHuiBaoView extends BaseView implements ShHuiBaoContract.View, ShHuiBaoAdapter.OnItemClick {

    private View mView;
    private LayoutInflater mInflater;
    private RecyclerView mRecyleView;
    private SmartRefreshLayout mRefreshLayoutView;
    /**
     * Page last requested, starting at 1; the refresh and loadData paths reset it to 1.
     */
    private int mPage = 1;
    /**
     * Page count from the last successful response; it stays 0 until the first response arrives.
     */
    private int mPageCount;
    /**
     * Backing list that the adapter is refreshed from after the first load; it is also indexed by
     * the positions passed to itemClick.
     */
    private ArrayList<ShHuiBaoOutBean> mListUse = new ArrayList<>();
    private ShHuiBaoAdapter mAdapter;

    private ShHuiBaoPresenter mPresenter;

    public ShHuiBaoView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_find_pyq, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecyleView = findView(mView,R.id.recyleview);
        mRefreshLayoutView = findView(mView,R.id.refreshLayout);

    }

    private void initData(){
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a user ID no request is sent, and finishRefresh(0) below stops the
                // spinner right away.
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage = 1;
                    mPresenter.getList(AppConfig.UserBean.getID(), ""+mPage, mRefreshLayoutView, true,1);
                }else{
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    // The page number is raised before the request. With mPageCount 3 and mPage 3,
                    // page 4 is still requested; only once mPage is 4 does the bottom toast show
                    // and no request go out.
                    if (mPage > mPageCount){
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else{
                        mPage = mPage + 1;
                        mPresenter.getList(AppConfig.UserBean.getID(), ""+mPage, mRefreshLayoutView, true,2);
                    }
                }else{
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });
    }

    public void setPresenter(ShHuiBaoPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void loadData(){
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage = 1;
            // Same page-1 replace request as a refresh, but with false as the fourth argument
            // where the gestures pass true.
            mPresenter.getList(AppConfig.UserBean.getID(), "1", mRefreshLayoutView, false,1);
        }
    }

    @Override
    public void getListSuccess(int pageCount, int totalCount, ArrayList<ShHuiBaoOutBean> list, int type) {
       // Each list response also refreshes the shared unread badge data: the chat unread count
       // from the chat SDK, and a report count of 0, posted for EventBus subscribers.
       int count = EMClient.getInstance().chatManager().getUnreadMessageCount();   //获取聊天未读消息
        if (AppConfig.UNREAD_NO == null){
            AppConfig.UNREAD_NO = new UnReadOutBean();
        }
        AppConfig.UNREAD_NO.setChatCount(count);
        AppConfig.UNREAD_NO.setReportCount(0);
        EventBus.getDefault().post(AppConfig.UNREAD_NO);
        mPageCount = pageCount;
        // Null or empty result. For type 1 the list is cleared and a no-data toast shown, then
        // control falls through so the adapter is still refreshed. For type 2 the method always
        // returns and leaves the list as it was.
        if (list != null && list.size() == 0 || list == null) {
                if (type == 1){
                    mListUse.clear();
                    showToast(mContext.getResources().getString(R.string.nodata));
                }else if (type == 2){
                    if (mPage == mPageCount){
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        return;
                    }else if (mPage > mPageCount){
                        // A page count of 0 is raised to 1.
                        if (mPageCount == 0){
                            mPageCount = 1;
                        }
                        showToast(mContext.getResources().getString(R.string.isbottom));
                    }
                    return;
                }
        }
        // The first response builds the vertical layout manager and the adapter, which is given
        // the response list itself. Later responses go through mListUse and setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyleView.setLayoutManager(layoutmanager);
            mAdapter = new ShHuiBaoAdapter(mContext, list);
            mAdapter.setOnItemClikLister(this);
            mRecyleView.setAdapter(mAdapter);
        } else {
            if (type == 1){
                mListUse.clear();
                if (list != null && list.size() > 0) {
                    mListUse.addAll(list);
                }
            }else{
                if (list != null && list.size() > 0) {
                    for (ShHuiBaoOutBean item : list) {
                        mListUse.add(item);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }
    @Override
    public void itemClick(String id, String title, int pos) {
        // pos must be a valid index into mListUse; the row is flagged read locally and redrawn
        // before the detail screen opens.
        mListUse.get(pos).setIsRead("1");
        mAdapter.setData(mListUse);
        if (!TextUtils.isEmpty(id)){
            // Type 2 makes the detail screen inflate the report layout and fetch report details
            // for this ID.
            mContext.startActivity(new Intent(mContext, ShNoticeDetailActivity.class).putExtra("ID",id).putExtra("title",title).putExtra("type",2));
        }
    }

}
