/*
 * Fills the merchant info panel from a ShangHuiOutBean passed to refresh. The remark, address and
 * team-image sections are each shown only when their field is non-empty, and hidden otherwise.
 * Team images come as one "|"-separated string and are shown in a horizontal list. A null bean
 * leaves every view as it was.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.ShImgAdapter;
import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * 商户信息
 */
public class Sh1View extends BaseView {

    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    private TextView mJinanJie;
    private LinearLayout mJinanJieLin;
    private LinearLayout mAdressLin;
    private TextView mAdress;
    private RecyclerView mRecycler;
    private LinearLayout mHuanJingLin;

    private ShImgAdapter mAdapter;
    public Sh1View(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_sh1, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mJinanJie = findView(mView, R.id.jianjie);
        mJinanJieLin = findView(mView, R.id.jjlin);
        mAdressLin = findView(mView, R.id.adress_lin);
        mAdress = findView(mView, R.id.adress);
        mRecycler = findView(mView, R.id.recycle);
        mHuanJingLin = findView(mView, R.id.huanjing);
    }

    private void initData() {

    }

    /**
     * Can be called repeatedly; each call resets all three sections from the new bean.
     */
    public void refresh(ShangHuiOutBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getRemark())) {
                mJinanJie.setText(bean.getRemark());
                mJinanJieLin.setVisibility(View.VISIBLE);
            } else {
                mJinanJieLin.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                mAdress.setText(bean.getAddress());
                mAdressLin.setVisibility(View.VISIBLE);
            } else {
                mAdressLin.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getTeamImages())) {
                // Example: "a.jpg|b.jpg" gives two entries and "a||b" gives three, the middle one
                // empty. "|" alone gives an empty array, because trailing empty strings are
                // dropped, so the section is hidden.
                String[] split = bean.getTeamImages().split("\\|");
                if (split != null && split.length > 0) {
                    mHuanJingLin.setVisibility(View.VISIBLE);
                    ArrayList<String> images = new ArrayList<>();
                    for (String image : split) {
                        images.add(image);
                    }
                    // Each refresh sets a new layout manager and a new adapter, replacing the
                    // previous ones.
                    LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
                    layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecycler.setLayoutManager(layoutmanager);
                    // The decoration is added once, so later refreshes keep the same spacing.
                    if (mRecycler.getItemDecorationCount() == 0) {
                        // The spacing is 5dp converted to pixels for the current screen density.
                        mRecycler.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext,5.0f),1));
                    }
                    mAdapter = new ShImgAdapter(mContext, images);
                    mRecycler.setAdapter(mAdapter);
                } else {
                    mHuanJingLin.setVisibility(View.GONE);
                }
            } else {
                mHuanJingLin.setVisibility(View.GONE);
            }

        }
    }

}
