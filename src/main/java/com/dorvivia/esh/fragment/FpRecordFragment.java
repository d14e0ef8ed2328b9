/*
 * Links the participation list's view and presenter in both directions with a new model and
 * returns the root after the first load starts; nothing else is kept.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.model.FpRecordModel;
import com.dorvivia.esh.mvp.presenter.FpRecordPresenter;
import com.dorvivia.esh.mvp.view.FpRecordView;

/**
 * 我的扶贫：参与记录
 */
public class FpRecordFragment extends Fragment {

    private FpRecordView mView;
    private FpRecordPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new FpRecordView(getActivity());
        mPresenter = new FpRecordPresenter();
        // Context first, then the view learns its presenter, then the presenter gets view and
        // model, so every link is in place before loadData runs.
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FpRecordModel());
        View root = mView.obtainRootView();
        mView.loadData();
        return root;
    }
}
