/*
 * Builds the friend-circle tab from its view, presenter and model and loads the first page. It
 * then listens on the default EventBus so that a posted MessageEvent reloads the list.
 * Registration happens in onCreateView and is undone in onDestroyView, so events arrive only while
 * the fragment has a view.
 */
package com.dorvivia.esh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.bean.MessageEvent;
import com.dorvivia.esh.mvp.model.FindPyqModel;
import com.dorvivia.esh.mvp.presenter.FindPyqPtrsenter;
import com.dorvivia.esh.mvp.view.FindPyqView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现TAB 朋友圈（PYQLB），发布成功（MessageEvent 1）后重新加载
 */
public class FindPyqFragment extends Fragment {

    private FindPyqView mView;
    private FindPyqPtrsenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new FindPyqView(getActivity(), true);
        mPresenter = new FindPyqPtrsenter();
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FindPyqModel());
        View root = mView.obtainRootView();
        mView.loadData();
        // EventBus throws when one subscriber registers twice, so this check lets onCreateView run
        // again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Other codes and a null event are ignored.
        if (mView != null && messageEvent != null && messageEvent.getCode() == 1) {
            mView.loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView, so a rebuilt view
        // registers exactly once again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
