/*
 * Shows the chamber profile from ShangHuiOutBean events. It subscribes in onCreate, before any
 * view exists, keeps the newest bean, and hands it to the view when the view is made and on each
 * later event. It unsubscribes only in onDestroy, so beans arriving while the view is gone are
 * still kept.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.mvp.view.Sh1View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商会：简介（数据由 ShangHuiView 通过 EventBus 发来的 ShangHuiOutBean 提供）
 */
public class Sh1Fragment extends Fragment {

    private Sh1View mView;
    /**
     * 视图建好之前收到的商会信息，建好后再显示
     */
    private ShangHuiOutBean mBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new Sh1View(getActivity());
        View root = mView.obtainRootView();
        // mBean is still null when no event has come; it is passed to refresh as is.
        mView.refresh(mBean);
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShangHuiOutBean bean) {
        // The bean is stored even when a view exists, so a view rebuilt later starts from the
        // latest one.
        mBean = bean;
        if (mView != null) {
            mView.refresh(bean);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
