/*
 * Shows one group's detail page (head image, name, address) loaded by the presenter for the
 * "pTeamID" extra, and lets the user switch groups from a grid dialog built from the "list" extra.
 * getInfoSuccess stores the loaded bean and its ID; the click handlers pass that ID as "pTeamID"
 * to the member, report, mass-message and materials screens, and the address row opens the bean's
 * website. setPresenter must be called before obtainRootView when a team ID is passed, and
 * setTextView before a bean with a name arrives.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.HuiBaoActivity;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.activity.QunFaActivity;
import com.dorvivia.esh.activity.ShZiNiaoActivity;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.adapter.DialogGridtAdapter;
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FenShContract;
import com.dorvivia.esh.mvp.presenter.FenShPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DialogUtils;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class FenShView extends BaseView implements FenShContract.View,View.OnClickListener,DialogGridtAdapter.OnItemClick{
    private FenShPresenter mPresenter;
    private RoundImageView mImagHead;//头像
    private TextView mName;//姓名
    private LinearLayout mLinBottom;//底部地址
    private TextView mAdress;//地址
    private TextView mTitle;//标题
    private View mView;
    /**
     * Groups from the "list" extra, handed to the switch dialog's grid adapter.
     */
    private ArrayList<Sh2OutBean> mListUse;
    private Dialog mDialog;//对话框
    /**
     * Starts as the extra and is replaced by each loaded bean's ID, so navigation always uses the
     * group currently shown.
     */
    private String mTeamID;//上个页面传过来的ID
    /**
     * Latest loaded detail; null until the first success, so the address click does nothing before
     * then.
     */
    private ShangHuiOutBean mBean;//详情实体类

    /**
     * Title view supplied by the host; getInfoSuccess writes the group name into it.
     */
    public void setTextView(TextView textView){
        mTitle = textView;
    }

    public FenShView(Context context) {
        super(context);
    }

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_fensh, null);
        // initView must run first, because initData can trigger a load whose callback fills those
        // views.
        initView();initData();
        return mView;
    }

    private void initView(){
       mImagHead = findView(mView,R.id.icon);//头像
        mName = findView(mView,R.id.name);//姓名
        mLinBottom = findView(mView,R.id.lin_bottom);//底部地址
        mAdress = findView(mView,R.id.adress);//地址
        findView(mView,R.id.bottom).setOnClickListener(this);//底部地址
        findView(mView,R.id.bottom).setOnClickListener(this);
        findView(mView,R.id.huiyuan_lin).setOnClickListener(this);
        findView(mView,R.id.qunfa_lin).setOnClickListener(this);
        findView(mView,R.id.ziliao).setOnClickListener(this);
        findView(mView,R.id.lin_hb).setOnClickListener(this);//回报
    }

    private void initData(){
        mListUse = (ArrayList<Sh2OutBean>) mActivity.getIntent().getSerializableExtra("list");
        mTeamID = mActivity.getIntent().getStringExtra("pTeamID");
        // Nothing is loaded without a team ID or a logged-in user ID, and the page keeps its
        // layout defaults.
        if (!TextUtils.isEmpty(mTeamID)) {
            if(AppConfig.UserBean == null || TextUtils.isEmpty(AppConfig.UserBean.getID()))return;
            mPresenter.getInfo(AppConfig.UserBean.getID(),mTeamID);
        }
    }

    public void rightClick(){
        // The dialog and its adapter are built on the first call only, so the list captured then
        // is reused; later calls just show it again if hidden.
        if (mDialog == null) {
            View view = mInflater.inflate(R.layout.dialog_qhsh,null);
            RecyclerView recycle = findView(view,R.id.recycle);
            GridLayoutManager layoutmanager = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
            recycle.setLayoutManager(layoutmanager);
            recycle.setVisibility(View.VISIBLE);

            DialogGridtAdapter adapter = new DialogGridtAdapter(mContext,mListUse);
            adapter.setOnItemClikLister(this);
            recycle.setAdapter(adapter);
            // The delete button only dismisses, keeping the dialog for the next rightClick.
            findView(view,R.id.delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
            mDialog = DialogUtils.showDialogNoTitle(mContext,view,false,false);
        } else {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void setPresenter(FenShPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getInfoSuccess(ShangHuiOutBean bean) {
        mBean = bean;
        if (bean != null) {
            // The loaded bean's ID replaces mTeamID, which matters after a switch from the dialog.
            mTeamID = bean.getID();
            if (!TextUtils.isEmpty(bean.getHeadImage())){
                Glide.with(mContext).load(bean.getHeadImage()).into(mImagHead);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                mName.setText(bean.getName());
                mTitle.setText(bean.getName());
            }
            // The bottom address row is shown only when the bean has an address.
            if (!TextUtils.isEmpty(bean.getAddress())) {
                mLinBottom.setVisibility(View.VISIBLE);
                mAdress.setText(bean.getAddress());
            } else {
                mLinBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom://公司地址
                // The website opens only when CommonUtils.isFastClick returns true and a website
                // is known.
                if(CommonUtils.isFastClick()) {
                    if (mBean != null && !TextUtils.isEmpty(mBean.getWebsite())) {
                        mActivity.startActivity(new Intent(mContext,WebViewActivity.class).putExtra("url",mBean.getWebsite()));
                    }
                }
                break;
            case R.id.huiyuan_lin://会员
                mActivity.startActivity(new Intent(mContext, MyFriendsActivity.class).putExtra("pTeamID",mTeamID).putExtra("type",3));
                break;
            case R.id.lin_hb://回报
                mActivity.startActivity(new Intent(mContext, HuiBaoActivity.class).putExtra("pTeamID",mTeamID));
                break;
            case R.id.qunfa_lin://群发
                if(CommonUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, QunFaActivity.class).putExtra("pTeamID",mTeamID));
                }
                break;
            case R.id.ziliao://资料
                if(CommonUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, ShZiNiaoActivity.class).putExtra("pTeamID",mTeamID));
                }
                break;
        }
    }

    //切换商会点击事件
    @Override
    public void itemTypeClick(String value) {
        // Picking a group closes the dialog and reloads details for that value; getInfoSuccess
        // then repaints the page and updates mTeamID.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (!TextUtils.isEmpty(value)) {
            if(AppConfig.UserBean == null || TextUtils.isEmpty(AppConfig.UserBean.getID()))return;
            mPresenter.getInfo(AppConfig.UserBean.getID(),value);
        }
    }
}
