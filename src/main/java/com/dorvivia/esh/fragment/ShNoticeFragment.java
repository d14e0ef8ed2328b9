/*
 * Builds the notice tab like the other list tabs: the presenter gets the activity, view and model
 * are linked both ways, and the root is returned once loading has started.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.model.ShNoticeModel;
import com.dorvivia.esh.mvp.presenter.ShNoticePresenter;
import com.dorvivia.esh.mvp.view.ShNoticeView;

/**
 * 商会消息：通知
 */
public class ShNoticeFragment extends Fragment {

    private ShNoticeView mView;
    private ShNoticePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new ShNoticeView(getActivity());
        mPresenter = new ShNoticePresenter();
        mPresenter.setContext(getActivity());
        // The view needs its presenter before loadData, and the presenter needs its view and
        // model; this order gives both.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ShNoticeModel());
        View root = mView.obtainRootView();
        mView.loadData();
        return root;
    }
}
