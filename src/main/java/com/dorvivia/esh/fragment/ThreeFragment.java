package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.model.ThreeModel;
import com.dorvivia.esh.mvp.presenter.ThreePresenter;
import com.dorvivia.esh.mvp.view.ThreeView;
import com.dorvivia.esh.utils.SpUtil;

/**
 * The 我的 tab of MainActivity: hosts ThreeView and shows the user afresh whenever it comes into
 * sight, as a login, logout or a change made on another screen may have happened meanwhile.
 */
public class ThreeFragment extends Fragment {

    private ThreeView mView;
    private ThreePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new ThreeView(getActivity());
        mPresenter = new ThreePresenter();
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ThreeModel());
        return mView.obtainRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this tab is hidden behind another, and a hidden tab is not
        // refreshed.
        if (!isHidden()) refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again by show and hide gets no onResume, so it refreshes here.
        if (!hidden) refresh();
    }

    /**
     * Shows what is known now, then asks the server for the user whose login is kept.
     */
    private void refresh() {
        mView.loadData();
        // Falls back to the id kept under pCustID when no user is in AppConfig yet, as when the
        // saved login has not been restored.
        String id = AppConfig.UserBean != null ? AppConfig.UserBean.getID() : SpUtil.getShare(getActivity(), "pCustID");
        // No id, e.g. after logout, means no request; the view keeps what loadData showed.
        if (!TextUtils.isEmpty(id)) mPresenter.getInfo(id, null);
    }

    @Override
    public void onDestroyView() {
        mView.onViewDestroy();
        super.onDestroyView();
    }
}
