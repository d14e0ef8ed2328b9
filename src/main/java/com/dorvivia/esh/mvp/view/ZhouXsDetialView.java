/*
 * Shows the introduction of one ZhouXsOutBean passed in the launching intent, and links from it to
 * its website and to three listing screens. initData reads the bean once, and onClick uses that
 * same bean to build each Intent. Nothing is launched when the bean is missing or lacks the field
 * a link needs.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.activity.ZxsGongGaoActivity;
import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ZhouXsDetialContract;
import com.dorvivia.esh.mvp.presenter.ZhouXsDetialPresenter;
import com.dorvivia.esh.utils.CommonUtils;

public class ZhouXsDetialView extends BaseView implements ZhouXsDetialContract.View, View.OnClickListener {
    private View mView;
    private ZhouXsDetialPresenter mPresenter;

    private TextView mWebText, mJjText, mJjContent;
    /**
     * Set only from the intent's "data" extra; null when that extra is absent.
     */
    private ZhouXsOutBean mBean;

    private LayoutInflater mInflater;

    public ZhouXsDetialView(Context c) {
        super(c);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_zhouxs_detail, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mWebText = findView(mView, R.id.web_txt);
        mJjText = findView(mView, R.id.jj_title);
        mJjContent = findView(mView, R.id.jj_content);
        // All four tappable areas share this view as their listener, and onClick tells them apart
        // by ID.
        findView(mView, R.id.web_rel).setOnClickListener(this);
        findView(mView, R.id.gonggao).setOnClickListener(this);
        findView(mView, R.id.huodong).setOnClickListener(this);
        findView(mView, R.id.zhengce).setOnClickListener(this);
    }

    private void initData() {
        // The bean arrives serialized under "data". The heading is its name plus the fixed suffix,
        // and each text is replaced only when its field is non-empty, so otherwise the layout's
        // own text stays.
        mBean = (ZhouXsOutBean) mActivity.getIntent().getSerializableExtra("data");
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getName())) {
                mJjText.setText(mBean.getName() + "政府简介");
            }

            if (!TextUtils.isEmpty(mBean.getRemark())) {
                mJjContent.setText(mBean.getRemark());
            }
        }
    }

    public void setPresenter(ZhouXsDetialPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Each branch starts its screen only when CommonUtils.isFastClick() returns true and mBean
        // has the field that branch needs.
        switch (v.getId()) {
            case R.id.gonggao:
                if (CommonUtils.isFastClick()) {
                    if (mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                        // ZxsGongGaoActivity serves the announcement, activity and policy entries;
                        // the "type" extra 1, 2 or 3 picks the list, with "ID" and "name" taken
                        // from the bean.
                        mContext.startActivity(new Intent(mContext, ZxsGongGaoActivity.class).putExtra("ID", mBean.getID()).putExtra("type", 1).putExtra("name", mBean.getName()));
                    }
                }
                break;
            case R.id.huodong:
                if (CommonUtils.isFastClick()) {
                    if (mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                        mContext.startActivity(new Intent(mContext, ZxsGongGaoActivity.class).putExtra("ID", mBean.getID()).putExtra("type", 2).putExtra("name", mBean.getName()));
                    }
                }
                break;
            case R.id.web_rel:
                if (CommonUtils.isFastClick()) {
                    if (mBean != null && !TextUtils.isEmpty(mBean.getWebsite())) {
                        // The website opens in WebViewActivity with the bean's site address passed
                        // unchanged as the "url" extra.
                        mActivity.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", mBean.getWebsite()));
                    }
                }
                break;
            case R.id.zhengce:
                if (CommonUtils.isFastClick()) {
                    if (mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                        mContext.startActivity(new Intent(mContext, ZxsGongGaoActivity.class).putExtra("ID", mBean.getID()).putExtra("type", 3).putExtra("name", mBean.getName()));
                    }
                }
                break;
            default:
                break;
        }
    }
}
