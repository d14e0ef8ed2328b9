/*
 * Builds the report tab from its view, presenter and model and returns the view's root after
 * starting the first load; it holds no other state and subscribes to nothing.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.model.ShHuiBaoModel;
import com.dorvivia.esh.mvp.presenter.ShHuiBaoPresenter;
import com.dorvivia.esh.mvp.view.ShHuiBaoView;

/**
 * 商会消息：汇报
 */
public class ShHuiBaoFragment extends Fragment {

    private ShHuiBaoView mView;
    private ShHuiBaoPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new ShHuiBaoView(getActivity());
        mPresenter = new ShHuiBaoPresenter();
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ShHuiBaoModel());
        // loadData follows obtainRootView so the layout is built first.
        View root = mView.obtainRootView();
        mView.loadData();
        return root;
    }
}
