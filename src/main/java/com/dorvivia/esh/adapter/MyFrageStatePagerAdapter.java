/*
 * Gives a ViewPager one page per Fragment of a list kept by reference; the
 * FragmentStatePagerAdapter base decides when pages are created and destroyed and saves their
 * state.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 分页界面的 Fragment 适配器
 */
public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mList;

    /**
     * @param context 未使用
     */
    public MyFrageStatePagerAdapter(FragmentManager fm, Context context, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mList == null ? 0 : mList.size();
    }
}
