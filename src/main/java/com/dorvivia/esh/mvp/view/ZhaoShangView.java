/*
 * Drives a screen with four shortcut entries, a banner and a list of items loaded through
 * ZhaoShangPresenter. obtainRootView inflates and binds the views, then asks the presenter for the
 * logged-in user's data, so setPresenter must be called first. The presenter answers through
 * getInfoSuccess, which fills the list and, by entry count, picks a rotating pager, a single image
 * or no banner. A list tap goes back to the presenter for details, and getDetailSuccess opens
 * WebViewActivity with the Intent extras that WebView reads. mIsRunning is shared with the banner
 * thread, and onDestroy clears it to end the rotation.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.activity.ZhaoShangLcActivity;
import com.dorvivia.esh.activity.ZhengCeActivity;
import com.dorvivia.esh.adapter.BannerAdapter;
import com.dorvivia.esh.adapter.ZhaoShangAdapter;
import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.ZhengCeDetailOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ZhaoShangContract;
import com.dorvivia.esh.mvp.presenter.ZhaoShangPresenter;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhaoShangView extends BaseView implements ZhaoShangContract.View, View.OnClickListener, ZhaoShangAdapter.OnclikLister {
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    private MyViewPager mViewPager;
    private ImageView mImag;
    /**
     * Read by the banner thread on each loop pass; onDestroy sets it false.
     */
    private boolean mIsRunning = true;
    private LinearLayout mBannerLayout, mLin;
    private ZhaoShangPresenter mPresenter;
    private MyRecycleView mRecyle;
    private ZhaoShangAdapter mAdapter;

    public ZhaoShangView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_zhaoshang, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLin = findView(mView, R.id.lin);
        mRecyle = findView(mView, R.id.recyle);
        mViewPager = findView(mView, R.id.viewpager);
        mImag = findView(mView, R.id.img);
        mBannerLayout = findView(mView, R.id.layout_banner);

        findView(mView, R.id.part_1).setOnClickListener(this);
        findView(mView, R.id.part_2).setOnClickListener(this);
        findView(mView, R.id.part_3).setOnClickListener(this);
        findView(mView, R.id.part_4).setOnClickListener(this);
    }

    private void initData() {
        // Nothing is requested without a logged-in user with a non-empty ID; mPresenter must
        // already be set, or the call throws a NullPointerException.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPresenter.getInfo(AppConfig.UserBean.getID());
        }
    }

    public void setPresenter(ZhaoShangPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Parts 1 to 3 open ZhengCeActivity with type 1, 2 or 3, and part 4 opens
        // ZhaoShangLcActivity; each is skipped when isFastClick returns false.
        switch (v.getId()) {
            case R.id.part_1://政策资讯
                if (CommonUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, ZhengCeActivity.class).putExtra("type", 1));
                }
                break;
            case R.id.part_2://公示公告
                if (CommonUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, ZhengCeActivity.class).putExtra("type", 2));
                }
                break;
            case R.id.part_3://中标信息
                if (CommonUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, ZhengCeActivity.class).putExtra("type", 3));
                }
                break;
            case R.id.part_4://招商流程
                if (CommonUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, ZhaoShangLcActivity.class));
                }
                break;
        }
    }

    /**
     * 初始化首页成功
     */
    @Override
    public void getInfoSuccess(ArrayList<BannerOutBean> list, ArrayList<ItemOutBean> listItem) {
        //初始化List
        if (listItem != null && listItem.size() > 0) {
            // A new LinearLayoutManager and adapter are built for each result, replacing earlier
            // ones; a null or empty list hides the whole list container.
            mLin.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyle.setLayoutManager(layoutmanager);

            mAdapter = new ZhaoShangAdapter(mContext, listItem);
            mAdapter.setOnclickLister(this);
            mRecyle.setAdapter(mAdapter);
        } else {
            mLin.setVisibility(View.GONE);
        }

        // Two or more entries use the paging banner, exactly one shows a static image, and null or
        // zero entries hide the banner layout.
        if (list != null && list.size() > 1) {
            mImag.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);

            initBanner(list);
        } else {
            mImag.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);

            if (list != null && list.size() == 1) {
                final BannerOutBean bean = list.get(0);
                // A single entry with no image URL hides the banner layout, though its jump URL
                // can still set a click listener.
                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.default_banner);
                    Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(mImag);
                } else {
                    mBannerLayout.setVisibility(View.GONE);
                }

                // Tapping the image opens WebViewActivity with the jump URL as the url extra;
                // ishtml is absent, so WebView loads it as an address.
                if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                    final String jumpUrl = bean.getJumpUrl();
                    mImag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", jumpUrl));
                            }
                        }
                    });
                }
            } else {
                mBannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 广告
     */
    private void initBanner(List<BannerOutBean> list) {
        // The banner starts on page 0 and keeps one page on each side in memory.
        BannerAdapter adapter = new BannerAdapter(mContext, list);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);

        // Every 5 seconds the loop asks the UI thread to advance one page, so from item 0 the
        // pager moves to 1, then 2, and so on; the cast requires mContext to be an Activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mIsRunning) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
                    // SystemClock.sleep only moves the clock of the Robolectric host without waiting,
                    // which would flood the main thread there; Thread.sleep waits everywhere.
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread at once.
                        return;
                    }
                }
            }
        }).start();
    }

    public void onDestroy() {
        // The loop checks the flag only after each sleep, so up to one 5-second sleep can pass
        // before the thread stops; it posts no further page change.
        mIsRunning = false;
    }

    /**
     * 数据列表的点击
     */
    @Override
    public void itemClik(ItemOutBean bean) {
        // Details are requested only for a logged-in user and an item with a non-empty ID; the
        // answer arrives in getDetailSuccess.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            if (bean != null && !TextUtils.isEmpty(bean.getID())) {
                mPresenter.getDetail(AppConfig.UserBean.getID(), bean.getID());
            }
        }
    }

    /**
     * 获取到详细内容
     */
    @Override
    public void getDetailSuccess(ZhengCeDetailOutBean bean) {
        if (bean != null) {
            String state = "";
            // Maps item state "1" to 进行中 and "2" to 已完成; any other or empty value leaves an empty
            // string, which makes WebView hide its state label.
            if (!TextUtils.isEmpty(bean.getItemState())) {
                if (bean.getItemState().equals("1")) {
                    state = "进行中";
                } else if (bean.getItemState().equals("2")) {
                    state = "已完成";
                }
            }
            // With ishtml set to true, WebView treats the url extra, here the detail's content, as
            // HTML. shareId and shareType "2" feed the collect request, sc_state sets its label,
            // and the *_xm extras fill the header.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("ishtml", true)
                    .putExtra("url", bean.getContent())
                    .putExtra("title", bean.getTitle())
                    .putExtra("shareStatue", 1)
                    .putExtra("shareId", bean.getID())
                    .putExtra("shareType", "2")
                    .putExtra("sc_state", bean.getFollowState())

                    .putExtra("title_xm", bean.getTitle())
                    .putExtra("time_xm", bean.getAddTime())
                    .putExtra("state_xm", state)
                    .putExtra("type_xm", bean.getTypeName())
            );
        }
    }
}
