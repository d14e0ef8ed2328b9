/*
 * Lists the ways to join an item and opens the payment screen for the one chosen. initData reads
 * the "ID" and "money_default" extras and asks the presenter for the list at once, so setPresenter
 * must be called before obtainRootView. Each result rebuilds the list with a fixed first entry
 * followed by the server's entries, then installs a new adapter. Button taps from the adapter come
 * back to btnCkick.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.FpPayActivity;
import com.dorvivia.esh.adapter.CanJiaAdapter;
import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.CanJiaContract;
import com.dorvivia.esh.mvp.presenter.CanJiaPresenter;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;

public class CanJiaView extends BaseView implements CanJiaContract.View, CanJiaAdapter.OnBtnClick {
    private View mView;
    private RecyclerView mRecycle;
    /**
     * Cleared and rebuilt on every result, so repeated callbacks do not duplicate rows.
     */
    private ArrayList<CanJiaOutBean> mListUse=new ArrayList<>();
    private LayoutInflater mInflater;
    private CanJiaAdapter mAdapter;
    private String mId;
    private CanJiaPresenter mPresenter;
    /**
     * Not used here; it is passed on unchanged to the payment screen.
     */
    private String mMoneyList;

    public CanJiaView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_canjia, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycle = findView(mView, R.id.recycle);
    }

    private void initData() {
        mId = mActivity.getIntent().getStringExtra("ID");
        mMoneyList= mActivity.getIntent().getStringExtra("money_default");
        // Without a user ID or item ID, no request is made and the list stays empty.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) &&!TextUtils.isEmpty(mId)) {
            mPresenter.getFpList(AppConfig.UserBean.getID(), mId);
        }
    }

    public void setPresenter(CanJiaPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getFpListSuccess(ArrayList<CanJiaOutBean> list, int oWuSiGiftCount) {
        mListUse.clear();
        // The fixed first row is built in both branches, with its join count taken from
        // oWuSiGiftCount as text (5 gives "5"). Server entries are appended after it, so a null or
        // empty list shows only the fixed row.
        if (list!=null&&list.size()>0){
            CanJiaOutBean bean = new CanJiaOutBean();
            bean.setTitle("无私扶贫");
            bean.setContent("感谢您无私扶贫的支持，这份支持将帮助我们的梦想飞得更高更远！");
            bean.setJoinCount(oWuSiGiftCount+"");
            mListUse.add(bean);
            for (CanJiaOutBean a:list){
                mListUse.add(a);
            }
        }else {
            CanJiaOutBean bean = new CanJiaOutBean();
            bean.setTitle("无私扶贫");
            bean.setContent("感谢您无私扶贫的支持，这份支持将帮助我们的梦想飞得更高更远！");
            bean.setJoinCount(oWuSiGiftCount+"");
            mListUse.add(bean);
        }
        // The layout manager and adapter are created again on every result, rather than the old
        // adapter being notified of changes.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutmanager);
        mAdapter = new CanJiaAdapter(mContext, mListUse);
        mAdapter.setOnBtnClickLister(this);
        mRecycle.setAdapter(mAdapter);
    }

    @Override
    public void btnCkick(CanJiaOutBean bean,boolean isFree) {
        // The payment screen opens only when CommonUtils.isFastClick returns true.
        if (CommonUtils.isFastClick()) {
            // The payment screen gets the entry's money and ID, this screen's item ID, the isFree
            // flag from the adapter and the unchanged "money_default" extra.
            mContext.startActivity(new Intent(mContext, FpPayActivity.class).putExtra("money", bean.getMoney()).putExtra("ID", bean.getID()).putExtra("ItemId", mId).putExtra("isFree",isFree).putExtra("money_default",mMoneyList));
        }
    }

}
