/*
 * Wires the order list's view, presenter and a fresh model together and starts loading when the
 * fragment's view is made; the fragment keeps only the two references.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.model.FpDingDanModel;
import com.dorvivia.esh.mvp.presenter.FpDingDanPresenter;
import com.dorvivia.esh.mvp.view.FpDingDanView;

/**
 * 我的扶贫：订单
 */
public class FpDingDanFragment extends Fragment {

    private FpDingDanView mView;
    private FpDingDanPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new FpDingDanView(getActivity());
        mPresenter = new FpDingDanPresenter();
        // The presenter gets the activity as context and then the view and model; loadData comes
        // after obtainRootView so the layout exists first.
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FpDingDanModel());
        View root = mView.obtainRootView();
        mView.loadData();
        return root;
    }
}
