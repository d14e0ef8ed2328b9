/*
 * Shows a paged, pull-to-refresh list of ZhengCeOutBean items for the logged-in user and opens a
 * web page for the item tapped. Every request goes through ZhengCePresenter.getList with the user
 * ID, mType, mPage and mHuoDongType. The presenter answers through getListSuccess, whose last
 * argument is 1 for a first page (initial load, refresh, filter change) and 2 for a next page.
 * mPage, mPageCount and mListUse are shared by the refresh, load-more and result code, so they
 * must stay in step. setPresenter has to run before obtainRootView, because initData sends the
 * first request.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.adapter.ZhengCeAdapter;
import com.dorvivia.esh.bean.ZhengCeDetailOutBean;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ZhengCeContract;
import com.dorvivia.esh.mvp.presenter.ZhengCePresenter;
import com.dorvivia.esh.utils.PopWindowUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ZhengCeView extends BaseView implements ZhengCeContract.View ,ZhengCeAdapter.OnClikLiseter {
    private View mView;

    private ZhengCePresenter mPresenter;

    private SmartRefreshLayout mRefreshLayoutView;
    private RecyclerView mRecycle;

    /**
     * Last page requested; set back to 1 for every first-page request and raised by one for each
     * load-more.
     */
    private int mPage=1;
    /**
     * Category sent to the presenter and adapter; initData replaces it with the launching intent's
     * "type" extra, or 0 when that extra is absent.
     */
    private int mType=1;
    private String mHuoDongType="";     //类型, 1进行中 2已完成, 空为全部

    /**
     * Cleared on a first-page result and appended to on a next-page result, then handed to the
     * adapter.
     */
    private ArrayList<ZhengCeOutBean> mListUse=new ArrayList<>();     //列表统一使用的数据

    private PopupWindow mPop;

    private ZhengCeAdapter mAdapter;

    private LayoutInflater mInflater;

    /**
     * Total page count from the latest response; load-more compares mPage against it.
     */
    private int mPageCount;

    public ZhengCeView(Context c){
        super(c);
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView= mInflater.inflate(R.layout.activity_gonggao,null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mRecycle= findView(mView,R.id.recycle);
        mRefreshLayoutView= findView(mView,R.id.refreshLayout);
    }

    private void initData(){
        mType=mActivity.getIntent().getIntExtra("type",0);
        // The first request only goes out when AppConfig holds a user with a non-empty ID;
        // otherwise nothing is requested, and the handlers below just close their spinners.
        if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage=1;
            mPresenter.getList(AppConfig.UserBean.getID(),""+mType,""+mPage,mRefreshLayoutView,false,1,mHuoDongType);
        }
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage=1;
                    // A pull-to-refresh drops any filter chosen in the popup, so the list goes
                    // back to all items.
                    mHuoDongType="";
                    mPresenter.getList(AppConfig.UserBean.getID(),""+mType,""+mPage,mRefreshLayoutView,true,1,mHuoDongType);
                }else{
                    // finishRefresh(0) closes the spinner at once when there is no user to ask
                    // for.
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    // mPage holds the last page requested, so load-more keeps asking while mPage
                    // is not above mPageCount; e.g. with mPageCount 3 and mPage 2, page 3 is
                    // requested next.
                    if(mPage>mPageCount){
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    }else{
                        mPage++;
                        mPresenter.getList(AppConfig.UserBean.getID(),""+mType,""+mPage,mRefreshLayoutView,true,2,mHuoDongType);
                    }
                }else{
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });
    }

    public void setPresenter(ZhengCePresenter presenter) {
        this.mPresenter=presenter;
    }

    /**
     * Handles both first-page (type 1) and next-page (type 2) results and stores the page count
     * for load-more.
     */
    @Override
    public void getListSuccess(int pageCount, int rowCount, ArrayList<ZhengCeOutBean> list,int type) {
        mPageCount=pageCount;
        // An empty first page clears the rows and falls through, so the adapter is given the empty
        // list; an empty next page only shows the bottom toast and returns, leaving the rows
        // unchanged.
        if((list!=null&&list.size()==0)||list==null){  //没有获取到数据
            if(type==1){
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            }else if(type==2){
                if(mPage==mPageCount){
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }else if(mPage>mPageCount){
                    // In this branch a total of 0 is raised to 1, so mPageCount is not left at 0
                    // after an empty next page.
                    if(mPageCount==0){
                        mPageCount=1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }
        // The layout manager and adapter are created on the first response only; later responses
        // pass the updated mListUse to setData.
        if(mAdapter==null){
            mListUse.clear();
            if(list!=null&&list.size()>0){
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager=new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycle.setLayoutManager(layoutmanager);
            mAdapter=new ZhengCeAdapter(mContext,list,mType,this);
            mRecycle.setAdapter(mAdapter);
        }else{
            if(type==1){
                mListUse.clear();
                if(list!=null&&list.size()>0){
                    mListUse.addAll(list);
                }
            }else{
                if(list!=null&&list.size()>0){
                    for(ZhengCeOutBean item:list){
                        mListUse.add(item);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void getDetailSuccess(ZhengCeDetailOutBean bean) {
        if(bean!=null){
            String state="";
            // State "1" becomes the in-progress label and "2" the completed label; any other or
            // empty value leaves the label empty.
            if(!TextUtils.isEmpty(bean.getItemState())){
                if(bean.getItemState().equals("1")){
                    state="进行中";
                }else if(bean.getItemState().equals("2")){
                    state="已完成";
                }
            }
            // The content field goes in as the "url" extra with "ishtml" set, together with share
            // and follow-state extras and the title, time, state and type labels for the page.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("ishtml",true)
                    .putExtra("url",bean.getContent())
                    .putExtra("title",bean.getTitle())
                    .putExtra("shareStatue",1)
                    .putExtra("shareId",bean.getID())
                    .putExtra("shareType","2")
                    .putExtra("sc_state",bean.getFollowState())
                    .putExtra("title_xm",bean.getTitle())
                    .putExtra("time_xm",bean.getAddTime())
                    .putExtra("state_xm",state)
                    .putExtra("type_xm",bean.getTypeName())
            );
        }
    }

    /**
     * Called by ZhengCeAdapter for a tapped row; the detail is fetched only when both the user ID
     * and the row ID are non-empty, and the answer arrives in getDetailSuccess.
     */
    @Override
    public void itemClick(ZhengCeOutBean bean) {
        if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
            if(bean!=null&&!TextUtils.isEmpty(bean.getID())){
                mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getID());
            }
        }
    }

    /**
     * Entry point for the screen's right-hand action, which opens the status filter popup.
     */
    public void rightClick() {
        showPop();
    }

    /**
     * Builds the popup again on every call from the pop_pyq_send layout and renames its first two
     * buttons to in-progress and completed projects. The window is kept in mPop so each handler
     * can dismiss it.
     */
    private void showPop() {
        View view=mInflater.inflate(R.layout.pop_pyq_send,null);
        TextView play_photo= findView(view,R.id.play_photo);
        TextView photo= findView(view,R.id.photo);
        TextView cancle= findView(view,R.id.cancle);

        play_photo.setText("进行中项目");
        photo.setText("已完成项目");

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPop!=null&&mPop.isShowing()){
                    mPop.dismiss();
                }
                // Completed filter: "2" stays in mHuoDongType, so later load-more requests keep it
                // until a refresh clears it. Page 1 with result type 1 replaces the shown rows.
                mHuoDongType="2";

                if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage=1;
                    mPresenter.getList(AppConfig.UserBean.getID(),""+mType,""+mPage,mRefreshLayoutView,false,1,mHuoDongType);
                }
            }
        });

        play_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPop!=null&&mPop.isShowing()){
                    mPop.dismiss();
                }
                // In-progress filter, handled the same way with "1".
                mHuoDongType="1";
                if(AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage=1;
                    mPresenter.getList(AppConfig.UserBean.getID(),""+mType,""+mPage,mRefreshLayoutView,false,1,mHuoDongType);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPop!=null&&mPop.isShowing()){
                    mPop.dismiss();
                }
            }
        });
        mPop= PopWindowUtil.showPopWindow(view,mView,true);
    }
}
