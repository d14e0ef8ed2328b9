/*
 * Builds the nearby-people tab. It creates the view and presenter, links them both ways with a new
 * model, and returns the view's root after asking it to load. When the fragment's view is torn
 * down, it stops the view's location client.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.model.FindNearModel;
import com.dorvivia.esh.mvp.presenter.FindNearPresenter;
import com.dorvivia.esh.mvp.view.FindNearView;

/**
 * 发现TAB 附近的人
 */
public class FindNearFragment extends Fragment {

    private FindNearView mView;
    private FindNearPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 界面要读宿主Activity，所以用 getActivity() 作为 context
        mView = new FindNearView(getActivity());
        mPresenter = new FindNearPresenter();
        mPresenter.setContext(getActivity());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FindNearModel());
        // The root is built before loadData, so data is requested only once the layout exists.
        View root = mView.obtainRootView();
        mView.loadData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Both checks are needed because the view or its location client may not exist yet;
        // stopping here keeps the client from running past the view's life.
        if (mView != null && mView.mLocationClient != null) {
            mView.mLocationClient.stop();
        }
        super.onDestroyView();
    }
}
