/*
 * Hosts the message centre. The MessageView is refreshed on each resume and whenever an
 * UnReadOutBean event arrives. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so events reach it only between those two calls.
 */
package com.dorvivia.esh.activity;

import android.os.Bundle;

import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.view.MessageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心：系统通知、商会消息和聊天会话；MessageView 不需要 presenter 和 model
 */
public class MessageActivity extends BaseActivity {
    private MessageView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("消息", "", true);
        // Registration happens after the view exists, so an event that arrives cannot find mView
        // null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenters() {
        mView = new MessageView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从通知、商会消息或聊天回来时，未读数和会话都可能变了
        mView.refresh();
    }

    /**
     * 未读数变化（MainView、推送、各列表页、聊天页发出）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UnReadOutBean unReadOutBean) {
        // ThreadMode.MAIN delivers this on the main thread, so the view can be refreshed directly
        // even when the event is posted from elsewhere.
        mView.refresh();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running when registration never took place.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
