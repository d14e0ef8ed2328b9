/*
 * Hosts the home tab. It subscribes to EventBus for UnReadOutBean posts and loads the page only
 * for a user it has not loaded yet. It also resumes or stops the view as the tab is shown, hidden,
 * resumed or stopped. The subscription lasts from onCreateView to onDestroyView.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.model.OneModel;
import com.dorvivia.esh.mvp.presenter.OnePresenter;
import com.dorvivia.esh.mvp.view.OneView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 tab of MainActivity: hosts OneView, loads its page once a user is known and shows the unread
 * counts that MainView posts on EventBus.
 */
public class OneFragment extends Fragment {

    private OneView mView;
    private OnePresenter mPresenter;
    /** The user whose home page was asked for last. */
    private String mLoadedId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new OneView(getActivity());
        mPresenter = new OnePresenter();
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new OneModel());
        View root = mView.obtainRootView();
        EventBus.getDefault().register(this);
        loadIfNeeded();
        // Counts posted before the subscription above never reach this fragment, so the last
        // counts kept in AppConfig are shown at once.
        if (AppConfig.UNREAD_NO != null) {
            Event(AppConfig.UNREAD_NO);
        }
        return root;
    }

    /**
     * The saved login is restored after the tab is made; the first counts arrive once it is.
     */
    private void loadIfNeeded() {
        // Loads only when a user ID exists and differs from the last one. Repeated resumes and
        // count posts therefore load once per user, and a different login loads afresh; mLoadedId
        // is set before loadData.
        if (AppConfig.UserBean != null && AppConfig.UserBean.getID() != null
                && !AppConfig.UserBean.getID().equals(mLoadedId)) {
            mLoadedId = AppConfig.UserBean.getID();
            mView.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UnReadOutBean bean) {
        // The badge shows the sum of the four counts; for example, 2 system, 0 notice, 1 report
        // and 3 chat give 6.
        mView.setUnread(bean.getSystemCount() + bean.getNoticeCount() + bean.getReportCount() + bean.getChatCount());
        loadIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
        mView.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mView.onStop();
        } else {
            mView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mView.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first keeps a count post from reaching the view while it is being torn
        // down.
        EventBus.getDefault().unregister(this);
        mView.onDestroy();
        mView.onViewDestroy();
        super.onDestroyView();
    }
}
