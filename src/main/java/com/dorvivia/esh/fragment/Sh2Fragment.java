/*
 * Wires the branch list's view, presenter and a new model together and starts loading as soon as
 * the root view exists.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.model.Sh2Model;
import com.dorvivia.esh.mvp.presenter.Sh2Presenter;
import com.dorvivia.esh.mvp.view.Sh2View;

/**
 * 商会：分会列表
 */
public class Sh2Fragment extends Fragment {

    private Sh2View mView;
    private Sh2Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new Sh2View(getActivity());
        mPresenter = new Sh2Presenter();
        // setContext comes first so the presenter has the activity before it gets the view and
        // model; the view gets its presenter before loadData runs.
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new Sh2Model());
        View root = mView.obtainRootView();
        mView.loadData();
        return root;
    }
}
