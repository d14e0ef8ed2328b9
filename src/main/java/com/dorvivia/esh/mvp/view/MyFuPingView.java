/*
 * Builds a two-tab screen: two text labels act as tabs over a view pager that holds a record
 * fragment and an order fragment, and a short line under the labels slides to mark the selected
 * tab. obtainRootView inflates the layout, binds the views and then sets up the line and the
 * pager, so the pager exists before any click arrives. onClick ignores repeat taps through
 * mOldFlag and passes real switches to change, which recolours the labels, slides the line from
 * mOldPlace to its target and turns the page.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.MyFuPingActivity;
import com.dorvivia.esh.adapter.MyFrageStatePagerAdapter;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.fragment.FpDingDanFragment;
import com.dorvivia.esh.fragment.FpRecordFragment;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能描述:我的扶贫
 */
public class MyFuPingView extends BaseView implements View.OnClickListener {

    private View mView;
    private TextView mPart1,mPart2;
    private View mLine;
    private NoScrollowViewPager mViewPager;
    /**
     * mOnePlace and mTwoPlace are the x offsets of the line under the first and second label;
     * mOldFlag starts at 1 because page 0 is shown first.
     */
    private int mLineWidth = 0,mOldPlace = 0,mOnePlace = 0,mTwoPlace = 0,mOldFlag = 1;
    private LayoutInflater mInflater;
    private MyFuPingActivity mActivity;


    private List<Fragment> mFragmentList;
    private FpRecordFragment mFragment1;
    private FpDingDanFragment mFragment2;


    public MyFuPingView(Context context,MyFuPingActivity activity) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_fuping_mine, null);
        initView();
        initData();
        return mView;
    }


    private void initView(){
        mPart1 = findView(mView,R.id.part_1);
        mPart2 = findView(mView,R.id.part_2);
        mLine = findView(mView,R.id.line);
        mViewPager = findView(mView,R.id.vierpager);
        mPart1.setOnClickListener(this);
        mPart2.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        mLineWidth = CommonUtils.dip2px(mContext,20);
        // Centres the line in the left half: with a 1080 px screen and a 60 px line, (540 - 60) /
        // 2 = 240, and the right-half spot is 540 + 240 = 780.
        mOnePlace = (ParaConfig.mScreenWidth / 2 - mLineWidth) / 2;
        mTwoPlace = ((ParaConfig.mScreenWidth / 2 ) + mOnePlace);
        setAnimation(mOldPlace,mOnePlace);
        // The next animation must start from wherever the line is drawn, so keep this value in
        // step with the last target.
        mOldPlace = mOnePlace;

        mFragmentList = new ArrayList<>();

        mFragment1 = new FpRecordFragment();
        mFragment2 = new FpDingDanFragment();

        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);

        mViewPager.setNoScroll(true);
        // A limit of 2 keeps both fragments alive while the other page is showing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(),mContext,mFragmentList));
        mViewPager.setCurrentItem(0);
    }


    /**
     *
     * 功能描述: 按钮切换
     * @param flag 1 第一页 2 第二页
     */
    private void change(int flag){
        if(flag == 1){
            mPart1.setTextColor(Color.parseColor("#333333"));
            mPart2.setTextColor(Color.parseColor("#666666"));
            setAnimation(mOldPlace,mOnePlace);
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
        }else if(flag == 2){
            mPart1.setTextColor(Color.parseColor("#666666"));
            mPart2.setTextColor(Color.parseColor("#333333"));

            setAnimation(mOldPlace,mTwoPlace);
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * The translation moves only where the line is drawn, not its layout position, so fromx must
     * be the last target; fill-after holds the line at tox once the 200 ms run ends.
     */
    private void setAnimation(int fromx,int tox) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                    fromx, tox, 0, 0);
            translateAnimation.setDuration(200);
            translateAnimation.setFillAfter(true);
            mLine.startAnimation(translateAnimation);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.part_1:
                // Tapping the tab that is already selected does nothing, so the line does not
                // replay its animation.
                if(mOldFlag!=1){
                    change(1);
                    mOldFlag = 1;

                }
                break;
            case R.id.part_2:
                if(mOldFlag!=2){
                    change(2);
                    mOldFlag=2;
                }
                break;
            default:
                break;
        }
    }


}
