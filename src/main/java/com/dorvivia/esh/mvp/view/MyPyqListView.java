/*
 * Shows a paged friend-circle list for the user whose ID arrives in the launching intent, with a
 * head image on top and a back button. obtainRootView binds the views, and then initData reads the
 * intent, moves the back bar below the status bar, asks the presenter for page 1 and wires
 * pull-to-refresh and load-more. The presenter answers through getPyqListSuccess, where flag 1
 * replaces mListUse and flag 2 appends a page to it before the list goes to the adapter.
 * setPresenter has to be called before obtainRootView, since initData uses the presenter at once.
 * Tapping a row opens a detail screen for that item.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.PyqDetailActivity;
import com.dorvivia.esh.adapter.MyPyqListAdapter;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.MyPyqListContract;
import com.dorvivia.esh.mvp.presenter.MyPyqListPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 *
 * 功能描述:朋友圈列表
 */
public class MyPyqListView extends BaseView implements MyPyqListContract.View, View.OnClickListener, MyPyqListAdapter.OnItemClick{

    private View mView;
    private RecyclerView mRecyleView;
    private RelativeLayout mReturn;
    private SmartRefreshLayout mRefreshLayoutView;
    private ImageView mHeadImg;

    private String mOtherId,mHeadStr;
    private LayoutInflater mInflater;

    private ArrayList<PyqItemOutBean> mListUse = new ArrayList<>();
    private MyPyqListPresenter mPresenter;
    private MyPyqListAdapter mAdapter;
    /**
     * mPage is the last page requested; mPageCount is the total that the last reply reported, and
     * load-more stops against it.
     */
    private int mPage = 1,mPageCount;

    public MyPyqListView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_pyq_list, null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mReturn = findView(mView,R.id.left_return);
        mRecyleView = findView(mView,R.id.recycle);
        mHeadImg = findView(mView,R.id.head);
        mRefreshLayoutView = findView(mView,R.id.refreshLayout);
        mReturn.setOnClickListener(this);
    }

    private void initData(){
        // Either extra may be absent; a missing head URL leaves the image view as the layout set
        // it.
        mOtherId = mActivity.getIntent().getStringExtra("ID");
        mHeadStr = mActivity.getIntent().getStringExtra("head");

        if(!TextUtils.isEmpty(mHeadStr)){
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_banner);
            Glide.with(mContext).load(mHeadStr).apply(options).into(mHeadImg);
        }

        // The cast needs the context to be an Activity. When a status bar height is reported, the
        // back bar gets a 44 dp height and a top margin of that height so it sits below the bar;
        // otherwise the layout's own params stay.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        if(statusBarHeight > 0){
            int barHeight = CommonUtils.dip2px(mContext,44);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    barHeight
            );
            lp.setMargins(0,statusBarHeight,0,0);
            mReturn.setLayoutParams(lp);
        }


        //获取朋友圈列表
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            // Only a logged-in user (non-null bean with an ID) triggers a load; the first load
            // passes false and flag 1, while later refreshes pass true.
            mPage = 1;
            mPresenter.getPyqList(AppConfig.UserBean.getID(),mOtherId,""+mPage,mRefreshLayoutView,false,1);
        }

        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage = 1;
                    mPresenter.getPyqList(AppConfig.UserBean.getID(),mOtherId,""+mPage,mRefreshLayoutView,true,1);
                }else{
                    // With no user the refresh indicator is closed at once, so it does not keep
                    // spinning.
                    mRefreshLayoutView.finishRefresh(0);
                }

            }
        });

        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    // Paging stops only once mPage has passed the total: with 3 pages and mPage at
                    // 3, page 4 is still requested, and its empty reply shows the bottom toast in
                    // getPyqListSuccess.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage++;
                        mPresenter.getPyqList(AppConfig.UserBean.getID(),mOtherId, "" + mPage, mRefreshLayoutView, true, 2);
                    }
                }else{
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });

    }

    /**
     * 设置Presenter
     *
     * @param presenter
     */
    public void setPresenter(MyPyqListPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_return:
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getPyqListSuccess(int pageCount, int rowCount, ArrayList<PyqItemOutBean> list, int flag) {
        mPageCount = pageCount;
        // An empty or null page on refresh clears the stored list and still falls through, so the
        // adapter is refreshed with nothing; on load-more it only shows a toast and returns,
        // leaving the list as it was.
        if ((list != null && list.size() == 0) || list == null) {
            if (flag == 1) {
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            } else if (flag == 2) {
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else if (mPage > mPageCount) {
                    // A total of 0 is raised to 1, so the next load-more sees mPage above it and
                    // stops without a request.
                    if(mPageCount==0){
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }

        // The first reply builds the layout manager and the adapter; later replies only rebuild
        // mListUse and hand it to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyleView.setLayoutManager(layoutmanager);
            mAdapter = new MyPyqListAdapter(mContext, list);
            mAdapter.setOnItemClikLister(this);
            mRecyleView.setAdapter(mAdapter);
        } else {
            if (flag == 1) {
                mListUse.clear();
                if (list != null && list.size() > 0) {
                    mListUse.addAll(list);
                }
            } else {
                if (list != null && list.size() > 0) {
                    for (PyqItemOutBean item : list) {
                        mListUse.add(item);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void itemClick(PyqItemOutBean bean) {
        // The tapped item is sent to the detail screen as the "data" extra.
        if(bean != null){
            mContext.startActivity(new Intent(mContext, PyqDetailActivity.class).
                    putExtra("data",bean));
        }
    }
}
