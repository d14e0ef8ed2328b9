/*
 * Hosts a one-to-one chat. The title is taken from the "userId" extra, and the activity's resume
 * and pause are passed on to a ChatView, which has no presenter or model.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.ChatView;

/**
 * 单聊页面，"userId" 是对方的手机号（聊天账号）；ChatView 直接用聊天服务，不需要 presenter 和 model
 */
public class ChatActivity extends BaseActivity {
    private ChatView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String userId = getIntent().getStringExtra("userId");
        // If the extra is missing or empty, the title falls back to "聊天"; otherwise the userId
        // itself becomes the title.
        setTitle(TextUtils.isEmpty(userId) ? "聊天" : userId, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ChatView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void onPause() {
        // The view is paused before the base class, which mirrors onResume, where the view resumes
        // after the base class.
        mView.onPause();
        super.onPause();
    }
}
