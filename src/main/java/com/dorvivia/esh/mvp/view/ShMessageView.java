/*
 * Hosts the message screen: a notices fragment and a reports fragment in a pager that cannot be
 * swiped, switched only by tapping the two tab labels. The intent extra "type" picks the starting
 * tab. change() recolors the labels, slides the underline and moves the pager. mOldFlag records
 * the current tab so repeat taps do nothing, and mOldPlace records where the underline sits so the
 * next slide starts there. The context passed in must be a ShMessageActivity, because the
 * constructor casts it.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ShMessageActivity;
import com.dorvivia.esh.adapter.MyFrageStatePagerAdapter;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.fragment.ShHuiBaoFragment;
import com.dorvivia.esh.fragment.ShNoticeFragment;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息页面
 */
public class ShMessageView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    //通知部分
    private TextView mPartTxt1;
    //汇报部分
    private TextView mPartTxt2;
    //下标
    private View mLine;
    //viewPager
    private NoScrollowViewPager mViewPager;
    //Fragment
    private List<Fragment> mFragmentList;
    private Fragment mFragment1;
    private Fragment mFragment2;

    /**
     * Underline width in pixels and the two x offsets that center it under each half of the
     * screen; all are computed in initData.
     */
    private int mLineWidth = 0;
    /**
     * X offset the underline currently sits at, used as the start of the next slide.
     */
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    /**
     * Current tab, 1 or 2.
     */
    private int mOldFlag = 1;

    private ShMessageActivity mActivity;
    private int mType;

    public ShMessageView(Context context) {
        super(context);
        this.mActivity = (ShMessageActivity)context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_sh_message, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLine = findView(mView, R.id.line);
        mPartTxt1 = findView(mView, R.id.part_1);
        mPartTxt2 = findView(mView, R.id.part_2);
        mViewPager = findView(mView, R.id.viewpager);

        mPartTxt1.setOnClickListener(this);
        mPartTxt2.setOnClickListener(this);
    }


    private void initData() {
        // 0 opens the notices tab and 1 the reports tab. Any other value calls no change(), so the
        // pager stays on its first page while mOldFlag stays 1.
        mType = ((Activity) mContext).getIntent().getIntExtra("type",0);
        mLineWidth = CommonUtils.dip2px(mContext, 50);
        // Centers the underline in each half. For example, on a 1080 px screen with a 150 px line:
        // (540 - 150) / 2 = 195 for the first tab, and 540 + 195 = 735 for the second.
        mOnePlace = (ParaConfig.mScreenWidth / 2 - mLineWidth) / 2;
        mTwoPlace = ParaConfig.mScreenWidth / 2 + (ParaConfig.mScreenWidth / 2 - mLineWidth) / 2;
        // Places the underline under the first tab before the starting tab is chosen.
        setAnimation(mOldPlace, mOnePlace);
        mOldPlace = mOnePlace;

        mFragment1 = new ShNoticeFragment();
        mFragment2 = new ShHuiBaoFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);

        //禁止滑动
        mViewPager.setNoScroll(true);
        // A limit of 2 keeps both fragments alive, so switching tabs does not rebuild either one.
        mViewPager.setOffscreenPageLimit(2);    // 预加载 数量和Fragment数量一致
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        if (mType == 0){
            change(1);
        }else if (mType == 1){
            change(2);
            mOldFlag = 2;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.part_1:
                if (mOldFlag != 1) {
                    change(1);
                    mOldFlag = 1;
                }
                break;
            case R.id.part_2:
                if (mOldFlag != 2) {
                    change(2);
                    mOldFlag = 2;
                }
                break;
            default:
                break;
        }
    }

    private void setAnimation(int fromx, int tox) {
        TranslateAnimation animation = new TranslateAnimation(fromx, tox, 0, 0);
        animation.setDuration(200);
        // A translate animation does not move the view's layout, so fill-after keeps the underline
        // drawn at the end offset. The next slide starts from mOldPlace to match.
        animation.setFillAfter(true);
        mLine.startAnimation(animation);
    }

    /**
     * 1 selects notices and 2 selects reports; any other index does nothing. The caller updates
     * mOldFlag.
     */
    private void change(int index) {
        if (index == 1) {
            mPartTxt1.setTextColor(Color.parseColor("#333333"));
            mPartTxt2.setTextColor(Color.parseColor("#666666"));
            setAnimation(mOldPlace, mOnePlace);
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
        } else if (index == 2) {
            mPartTxt1.setTextColor(Color.parseColor("#666666"));
            mPartTxt2.setTextColor(Color.parseColor("#333333"));
            setAnimation(mOldPlace, mTwoPlace);
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        }
    }
}
