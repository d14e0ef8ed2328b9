/*
 * Lists the user's carpool orders in a list with pull-to-refresh and load-more. obtainRootView
 * binds the RecyclerView and SmartRefreshLayout, requests page 1 and installs both listeners.
 * getCarpoolOrderSuccess then replaces or extends mListUse, depending on the type value it
 * receives. Row actions from the adapter (open details, dial, end, delete) come back through the
 * public methods, and a successful end or delete reloads page 1. The presenter must be set before
 * obtainRootView, and every request needs a logged-in user ID.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.CarpoolDetailActivity;
import com.dorvivia.esh.activity.CarpoolOrderActivity;
import com.dorvivia.esh.adapter.CarPoolAdapter;
import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.CarpoolOrderContract;
import com.dorvivia.esh.mvp.presenter.CarpoolOrdePresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CarpoolOrderView extends BaseView implements CarpoolOrderContract.View{
    private LayoutInflater mInflater;
    private View mView;
    private CarpoolOrdePresenter mPresenter;
    private RecyclerView mRecyclerView; //拼车列表
    private SmartRefreshLayout mRefreshLayoutView; //下拉刷新
    private CarPoolAdapter mAdapter; //适配器
    private CarpoolOrderOutBean mBean; //返回值
    /**
     * Rows currently shown. A first-page result clears them, and later pages append to them.
     */
    private ArrayList<CarpoolOrderOutBean> mListUse = new ArrayList<>();
    /**
     * Page last requested, starting at 1. Refresh resets it, and load-more increments it before
     * sending the request.
     */
    private int mPage = 1;
    /**
     * Page count from the latest response, used to stop load-more once mPage passes it.
     */
    private int mPageCount;
    private String mPhoneNo; //拨打电话号码

    public CarpoolOrderView(Context context, CarpoolOrderActivity orderActivity) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mActivity = orderActivity;
    }

    public void setmPresenter(CarpoolOrdePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_notice, null);
        initView();
        initData();
        return mView;
    }
    
    private void initView(){
        mRecyclerView = findView(mView,R.id.recyleview);
        mRefreshLayoutView = findView(mView,R.id.refreshLayout);
    }

    private void initData(){
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage = 1;
            // The trailing 1 marks a first-page load. getCarpoolOrderSuccess treats type 1 as
            // replace and type 2 as append.
            mPresenter.getCarpoolOrder(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,false,1);
        }
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() { //设置下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage = 1;
                    mPresenter.getCarpoolOrder(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,true,1);
                }else{
                    // Without a user, the refresh is finished at once so the indicator does not
                    // keep spinning.
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });

        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    // Load-more stops only once mPage exceeds the count, so one request past the
                    // last page is still made. E.g. with pageCount 3 and mPage 3, page 4 is
                    // requested. Its empty reply shows the bottom toast, and the next pull stops
                    // here because 4 > 3.
                    if(mPage > mPageCount){
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    }else{
                        mPage = mPage + 1;
                        mPresenter.getCarpoolOrder(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,true,2);
                    }
                }else{
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });
    }

    public void onItemClick(int position) {
        mBean = mListUse.get(position);
        if(mBean != null && !TextUtils.isEmpty(mBean.getID())){
             // Opens details with type "1" and no CustID, so the detail screen uses its
             // own-posting branch, where the button ends the carpool.
             mContext.startActivity(new Intent(mContext, CarpoolDetailActivity.class).putExtra("type","1").putExtra("ID",mBean.getID()));
        }
    }
    
    public void playPhone(String phone){
        if(!TextUtils.isEmpty(phone)){
            // Kept so a later grant for request code 1 can redial the same number.
            mPhoneNo = phone;
            CommonUtils.playPhone(mContext,mPhoneNo,1);
        }
    }

    public void endOrder(String ID){
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(ID)){
            mPresenter.endOrder(AppConfig.UserBean.getID(),ID);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if(!TextUtils.isEmpty(mPhoneNo)){
                    //继续拨打电话
                    CommonUtils.playPhone(mContext,mPhoneNo,1);
                }
            }
        }
    }


    @Override
    public void getCarpoolOrderSuccess(int pageCount,int rowCount,ArrayList<CarpoolOrderOutBean> list,int type) {
        mPageCount = pageCount;
        // True for a null list as well as an empty one.
        if(list != null && list.size() == 0 || list == null){ //如果列表为空
            if(type == 1){ //为刷新状态
                // An empty first page clears the rows and still falls through, so the adapter
                // update below shows an empty list.
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            }else if(type == 2){ //上拉加载
                if(mPage == mPageCount){
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }else if(mPage > mPageCount){
                    // A reported count of 0 is raised to 1. With mPage at 2, the next load-more
                    // then stops locally because 2 > 1.
                    if(mPageCount == 0){
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                // An empty appended page keeps the current rows and skips the adapter update.
                return;
            }
        }
        // The first response builds the layout manager and the adapter; later responses only pass
        // mListUse to setData.
        if(mAdapter == null){
            mListUse.clear();
            if(list != null && list.size() > 0){
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutmanager);
            mAdapter = new CarPoolAdapter(mContext,list,this);
            mRecyclerView.setAdapter(mAdapter);
        }else{
            if(type == 1){ //刷新状态
                mListUse.clear();
                if(list != null && list.size() > 0){
                    mListUse.addAll(list);
                }
            }else{
                if(list != null && list.size() > 0){
                    for(CarpoolOrderOutBean item:list){
                        mListUse.add(item);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void endOrderSuccess() {
        // Reloads page 1 so the ended order appears with its new state.
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage = 1;
            mPresenter.getCarpoolOrder(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,false,1);
        }
    }

    @Override
    public void deletePcSuccess() {
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage = 1;
            mPresenter.getCarpoolOrder(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,false,1);
        }
    }

    public void deletePc(String id){
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(id)){
            mPresenter.deletePc(AppConfig.UserBean.getID(),id);
        }
    }
}
