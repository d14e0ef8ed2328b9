/*
 * Shows a header with icon, name and branch count above two pages held in a pager, switched by two
 * tab labels with a sliding underline. obtainRootView finds the views, places the underline,
 * selects the starting page from the "type" extra and asks the presenter for the header data, so
 * setPresenter must be called before it. getInfoSuccess fills the header and reposts the reply on
 * EventBus. mOldPlace and mOldFlag record where the underline sits and which tab is selected, and
 * change and onClick keep them in step with the pager.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ShangHuiActivity;
import com.dorvivia.esh.adapter.MyFrageStatePagerAdapter;
import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.fragment.Sh1Fragment;
import com.dorvivia.esh.fragment.Sh2Fragment;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ShangHuiContract;
import com.dorvivia.esh.mvp.presenter.ShangHuiPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.NoScrollowViewPager;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商会
 */

public class ShangHuiView extends BaseView implements ShangHuiContract.View, View.OnClickListener {

    private ShangHuiPresenter mPresenter;
    private ShangHuiActivity mActivity;
    private View mView;
    private RoundImageView mIcon;
    private TextView mName;
    private TextView mFenHuiNum;
    private TextView mPart1;
    private TextView mPart2;
    private View mLine;
    private NoScrollowViewPager mViewPager;

    private int mOldFlag = 0; //0:第一个; 1:第二个
    /**
     * Last x offset the underline was animated to; each animation starts here so the line slides
     * from where it was left.
     */
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mLineWidth  = 0;

    private Sh1Fragment mOneFragment;
    private Sh2Fragment mTwoFragment;
    private List<Fragment> mFragmentList;

    /**
     * From the "type" intent extra: the page shown first, with its tab and underline.
     */
    private int mType = 0;// 初始显示的页面下标

    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public ShangHuiView(Context context, ShangHuiActivity activity) {
        super(context);
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_shanghui, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mIcon = findView(mView, R.id.icon);
        mName = findView(mView, R.id.name);
        mFenHuiNum = findView(mView, R.id.num_fenhui);
        mPart1 = findView(mView, R.id.part_1);
        mPart2 = findView(mView, R.id.part_2);
        mLine = findView(mView, R.id.line);
        mViewPager = findView(mView, R.id.viewpager);

        mPart1.setOnClickListener(this);
        mPart2.setOnClickListener(this);
    }

    private void initData() {
        mType = mActivity.getIntent().getIntExtra("type", 0);
        mLineWidth =  CommonUtils.dip2px(mContext,20);
        // Centres the 20 dp underline under each half of the screen. Example: a 1080 px screen and
        // a 60 px line give mOnePlace (540 - 60) / 2 = 240 and mTwoPlace 540 + 240 = 780.
        mOnePlace = (ParaConfig.mScreenWidth / 2 - mLineWidth) / 2;
        mTwoPlace = ParaConfig.mScreenWidth / 2 + mOnePlace;
        // Moves the underline from offset 0 to the first tab before any tab is chosen; a type of 1
        // then slides it on to the second.
        setAnimation(mOldPlace, mOnePlace);
        mOldPlace = mOnePlace;

        mFragmentList = new ArrayList<>();
        mOneFragment = new Sh1Fragment();
        mTwoFragment = new Sh2Fragment();
        mFragmentList.add(mOneFragment);
        mFragmentList.add(mTwoFragment);

        mViewPager.setNoScroll(true);
        // A limit of 2 keeps both pages alive while the other is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        mViewPager.setCurrentItem(mType);
        // Only a type of 1 also updates the tab colors, underline and mOldFlag; any other value
        // leaves them on the first tab.
        if (mType == 1) {
            change(2);
            mOldFlag = 1;
        }

        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPresenter.getInfo(AppConfig.UserBean.getID(),"1");
        }
    }

    private void setAnimation(int fromx, int tox) {
        TranslateAnimation animation = new TranslateAnimation(fromx, tox, 0, 0);
        animation.setDuration(200);
        // A TranslateAnimation moves only the drawing, so fillAfter keeps the line at its end
        // offset after the 200 ms run instead of snapping back.
        animation.setFillAfter(true);
        mLine.startAnimation(animation);
    }

    public void setPresenter(ShangHuiPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getInfoSuccess(ShangHuiOutBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getHeadImage())) {
                Glide.with(mContext).load(bean.getHeadImage()).into(mIcon);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                mName.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getPeopleCount())) {
                mFenHuiNum.setText(bean.getPeopleCount()+"家分会");
            }
        }
        // The bean is posted whether or not any header field was set.
        EventBus.getDefault().post(bean);
    }

    /**
     * flag is 1 or 2 for the first or second tab, one more than the matching mOldFlag value; any
     * other value does nothing.
     */
    private void change(int flag) {
        if (flag == 1) {
            mPart1.setTextColor(mContext.getResources().getColor(R.color.color_3));
            mPart2.setTextColor(mContext.getResources().getColor(R.color.color_6));
            setAnimation(mOldPlace, mOnePlace);
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
        } else if (flag == 2) {
            mPart1.setTextColor(mContext.getResources().getColor(R.color.color_6));
            mPart2.setTextColor(mContext.getResources().getColor(R.color.color_3));
            setAnimation(mOldPlace, mTwoPlace);
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.part_1:
                // Clicking the tab already selected does nothing, so the underline is not
                // re-animated onto its own spot.
                if (mOldFlag != 0) {
                    change(1);
                    mOldFlag = 0;
                }
                break;
            case R.id.part_2:
                if (mOldFlag != 1) {
                    change(2);
                    mOldFlag = 1;
                }
                break;
        }
    }
}
