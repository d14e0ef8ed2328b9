/*
 * Builds a home screen from one presenter call: a four-column grid of categories, a banner area
 * and an optional vertical list of recommended items. obtainRootView inflates the layout, binds
 * the widgets and asks the presenter for data, so setPresenter must be called first.
 * getInfoSuccess then fills every section. With more than one banner a background thread pages the
 * ViewPager every five seconds until onDestroy clears mIsRunning. Clicks on grid, list or single
 * banner open detail, category or web screens through mContext, which must be an Activity.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.FpDetailActivity;
import com.dorvivia.esh.activity.FpFenLeiActivity;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.adapter.BannerAdapter;
import com.dorvivia.esh.adapter.ItemGridtAdapter;
import com.dorvivia.esh.adapter.ZhaoShangAdapter;
import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.TypeOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FuPingContract;
import com.dorvivia.esh.mvp.presenter.FuPingPresenter;

import java.util.ArrayList;
import java.util.List;

public class FuPingView extends BaseView implements FuPingContract.View, ZhaoShangAdapter.OnclikLister, ItemGridtAdapter.OnItemClick {
    private View mView;
    private LayoutInflater mInflater;
    private RecyclerView mRecycleTj;
    private RecyclerView mRecycleItem;
    private ZhaoShangAdapter mTjAdapter;
    private ItemGridtAdapter mAdapter;
    private MyViewPager mViewPager;
    private ImageView mImag;
    /**
     * Shared between the UI thread and the banner thread; it starts true and only onDestroy sets
     * it false, which ends every auto-scroll loop at its next check.
     */
    private boolean mIsRunning = true;
    private LinearLayout mLin;
    private FuPingPresenter mPresenter;
    private LinearLayout mBannerLayout;

    public FuPingView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_fuping, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewPager = findView(mView, R.id.viewpager);
        mImag = findView(mView, R.id.img);
        mLin = findView(mView, R.id.lin);
        mRecycleItem = findView(mView, R.id.recycle_item);
        mRecycleTj = findView(mView, R.id.recycle_tuijian);
        mBannerLayout = findView(mView, R.id.layout_banner);
    }

    private void initData() {
        // Without a logged-in user with a non-empty ID no request is made, so getInfoSuccess never
        // runs and the lists stay empty.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPresenter.getInfo(AppConfig.UserBean.getID());
        }

    }

    public void setPresenter(FuPingPresenter presenter) {
        mPresenter = presenter;
    }

    public void onDestroy() {
        mIsRunning = false;
    }

    @Override
    public void getInfoSuccess(final ArrayList<BannerOutBean> list, ArrayList<TypeOutBean> typelist, ArrayList<ItemOutBean> tuijianlist) {
        // Categories go four to a row, so for example nine types fill three rows (4, 4, 1).
        GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        mRecycleItem.setLayoutManager(layoutmanager);
        mAdapter = new ItemGridtAdapter(mContext, typelist);
        mAdapter.setOnItemClikLister(this);
        mRecycleItem.setAdapter(mAdapter);
        // Example: three banners take this branch and scroll; one banner shows as a static image;
        // zero or a null list hides the whole banner layout.
        if (list != null && list.size() > 1) {
            mImag.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            initBanner(list);
        } else {
            mImag.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            if (list != null && list.size() == 1) {
                BannerOutBean bean = list.get(0);
                final String stepUrl;
                // With an empty image URL the single banner has nothing to show, so its container
                // is hidden, though a jump URL may still set a click listener below.
                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.default_banner);
                    Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(mImag);
                } else {
                    mBannerLayout.setVisibility(View.GONE);
                }
                // The listener is set only when there is a jump URL, so a banner without one does
                // nothing when tapped.
                if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                    stepUrl = bean.getJumpUrl();
                    mImag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(stepUrl)) {
                                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", stepUrl));
                            }
                        }
                    });
                }
            } else {
                mBannerLayout.setVisibility(View.GONE);
            }

        }
        // The recommended section, title included, is shown only when it has at least one item.
        if (tuijianlist != null && tuijianlist.size() > 0) {
            mLin.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleTj.setLayoutManager(manager);
            mTjAdapter = new ZhaoShangAdapter(mContext, tuijianlist);
            mTjAdapter.setOnclickLister(this);
            mRecycleTj.setAdapter(mTjAdapter);
        } else {
            mLin.setVisibility(View.GONE);
        }

    }

    private void initBanner(final List<BannerOutBean> banners) {
        BannerAdapter adapter = new BannerAdapter(mContext, banners);
        mViewPager.setAdapter(adapter);
        // Starting at page 0 means the first automatic step moves to page 1 five seconds later.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        //循环跳转
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts another thread, and all of them share this one flag.
                while (mIsRunning) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page change must run on the UI thread, so it is posted to the
                            // Activity instead of being made here; this cast needs mContext to be
                            // an Activity.
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
                    // SystemClock.sleep only moves the clock of the Robolectric host without waiting,
                    // which would flood the main thread there; Thread.sleep waits everywhere.
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop at once, just as clearing mIsRunning does.
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public void itemClik(ItemOutBean bean) {
        // A recommended item with no ID is ignored instead of opening an empty detail screen.
        if (bean != null && !TextUtils.isEmpty(bean.getID())) {
            mContext.startActivity(new Intent(mContext, FpDetailActivity.class).putExtra("ID", bean.getID()));
        }

    }

    @Override
    public void itemTypeClick(TypeOutBean bean) {
        // Opening a category needs both a logged-in user and a category ID; otherwise the tap has
        // no effect.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            if (bean != null && !TextUtils.isEmpty(bean.getID())) {
                mContext.startActivity(new Intent(mContext, FpFenLeiActivity.class).putExtra("title", bean.getTitle()).putExtra("ID", bean.getID()));
            }

        }
    }
}
