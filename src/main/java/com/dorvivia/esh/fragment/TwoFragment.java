/*
 * Hosts the find tab's view and passes itself to it, so pictures picked or taken through this
 * fragment come back here and are handed to the view.
 */
package com.dorvivia.esh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.esh.mvp.view.TwoView;

/**
 * 发现TAB：附近的人 + 朋友圈（TwoView 没有 Presenter）
 */
public class TwoFragment extends Fragment {

    private TwoView mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the fragment as the launcher, results arrive at this fragment's onActivityResult
        // rather than the activity's.
        mView = new TwoView(getActivity(), this);
        return mView.obtainRootView();
    }

    /**
     * 相册和拍照都由本Fragment发起，结果交给 TwoView
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is dropped if no view exists yet.
        if (mView != null) {
            mView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
