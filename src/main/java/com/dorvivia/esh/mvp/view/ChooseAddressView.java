/*
 * Lists the user's saved addresses and lets the user pick one to return to the calling activity.
 * In an edit mode, the user can also add or delete an address or mark a default. obtainRootView
 * binds the list and the add button and requests the addresses. getAddressSuccess rebuilds
 * mListUse and creates the adapter only once, registering this view for its row callbacks.
 * rightClik switches edit mode, and onActivityResult reloads after the editor returns. The
 * presenter must be set before obtainRootView, and the constructor's context must be a
 * ChooseAddressActivity, since it is cast to one.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ChooseAddressActivity;
import com.dorvivia.esh.activity.EditAddressActivity;
import com.dorvivia.esh.adapter.AdressListAdapter;
import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ChooseAddressContract;
import com.dorvivia.esh.mvp.presenter.ChooseAddressPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressView extends BaseView implements AdressListAdapter.OnUpgradeClick,ChooseAddressContract.View, View.OnClickListener{
    private LayoutInflater mInflater;
    private View mView;
    private ChooseAddressPresenter mPresenter;
    private AdressListAdapter mAdapter;
    private RecyclerView mRecycleView;
    private Button mAddBtn;
    private ArrayList<GetAddressOutBean> mListUse = new ArrayList<>();
    private List<GetAddressOutBean> mAddressList;
    private ChooseAddressActivity mActivity;

    public ChooseAddressView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mActivity = (ChooseAddressActivity) context;
    }

    public void setmPresenter(ChooseAddressPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_choose_address, null);
        initView();
        initData();
        return mView;
    }

    /**
     * Turning edit mode on shows the add button and informs the adapter. Turning it off hides the
     * button, sends a default-address save with a toast for each row whose isDefault is "1", and
     * then leaves edit mode. obtainRootView must have run first, so that mAddBtn is bound.
     */
    public void rightClik(boolean checked){
        if(checked){
            mAddBtn.setVisibility(View.VISIBLE);
            if(mAdapter != null) {
                mAdapter.setStatus(true);
            }
        } else{
            mAddBtn.setVisibility(View.GONE);
            if(mAdapter != null) {
                mAddressList = mAdapter.getData();
                for (int i = 0; i < mAddressList.size(); i++) {
                    GetAddressOutBean adbean = mAddressList.get(i);
                    if (adbean.getIsDefault().equals("1")) {
                        saveData(adbean.getID(), adbean.getIsDefault(), true);
                    }
                }
                mAdapter.setStatus(false);
            }
        }
    }
    
    private void initView(){
        mRecycleView = findView(mView,R.id.recycle);
        mAddBtn = findView(mView,R.id.add_adress);
        mAddBtn.setOnClickListener(this);
    }
    
    private void initData(){
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPresenter.getAddress(AppConfig.UserBean.getID());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_adress:  //新增地址
                 // Opens the editor in add mode with request code 1; onActivityResult reloads the
                 // list when the editor returns.
                 mActivity.startActivityForResult(new Intent(mContext,EditAddressActivity.class).putExtra("type",2).putExtra("title","新增地址"),1);
                break;
        }
    }


    @Override
    public void getAddressSuccess(ArrayList<GetAddressOutBean> list) {
        mListUse.clear();
        if(list != null && list.size() > 0){
            mListUse.addAll(list);
        }
        if(mAdapter == null){
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleView.setLayoutManager(layoutmanager);
            mAdapter = new AdressListAdapter(mContext,mListUse);
            mAdapter.setOnUpgradeClick(this);
            mRecycleView.setAdapter(mAdapter);
        }else{
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void getDeletAddressSuccess(int position) {
        // position is the value passed to getDeletAddress, so the removed row matches the tapped
        // row as long as the list has not changed in between.
        mListUse.remove(mListUse.get(position));
        mAdapter.setData(mListUse);
    }

    @Override
    public void onClick(String Id, int position) { //删除地址
        if(!TextUtils.isEmpty(Id)){
            if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                mPresenter.getDeletAddress(AppConfig.UserBean.getID(),Id,position);
            }
        }
    }

    @Override
    public void onItemClick(GetAddressOutBean bean) {
        // Hands the chosen bean back under "data" with result code 1 and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("data",bean);
        mActivity.setResult(1,intent);
        mActivity.finish();
    }

    /**
     * Does nothing until the first address result has created the adapter. After that, it leaves
     * edit mode and, for request code 1 or 2, reloads the list whatever the result code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mAdapter != null) {
            mAdapter.setStatus(false);
            if (requestCode == 1 || requestCode == 2) {
                getData();
            }
        }
    }
    
    private void getData(){
        // Hides the add button to match leaving edit mode before the reload.
        mAddBtn.setVisibility(View.GONE);
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPresenter.getAddress(AppConfig.UserBean.getID());
        }
    }

    private void saveData(String ID,String isdefault,boolean isToast){
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPresenter.getDefaultAddress(AppConfig.UserBean.getID(),ID,isdefault,isToast);
        }
    }

}
