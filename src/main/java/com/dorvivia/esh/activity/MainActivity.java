package com.dorvivia.esh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.MessageEvent;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseActivity;
import com.dorvivia.esh.mvp.model.MainModel;
import com.dorvivia.esh.mvp.presenter.MainPresenter;
import com.dorvivia.esh.mvp.view.MainView;
import com.dorvivia.esh.utils.DemoHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private MainPresenter mPresenter;
    private MainView mView;

    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());

        EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mView.onNewIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void Event(MessageEvent messageEvent) {
        if (mView != null && messageEvent != null) {
            if (messageEvent.getCode() == 3) {
                mView.getInfoData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mView.showToast("再按一次退出" + this.getResources().getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
            System.exit(0);
        }
    }


    @Override
    protected void initPresenters() {

        mView = new MainView(this);
        mPresenter = new MainPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MainModel());


        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
    }


    EMMessageListener mMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(message);
            }
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();

            if (AppConfig.UNREAD_NO == null)
                AppConfig.UNREAD_NO = new UnReadOutBean();
            AppConfig.UNREAD_NO.setChatCount(unreadCount);
            EventBus.getDefault().post(AppConfig.UNREAD_NO);

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (AppConfig.UNREAD_NO == null) AppConfig.UNREAD_NO = new UnReadOutBean();
            AppConfig.UNREAD_NO.setChatCount(unreadCount);
            EventBus.getDefault().post(AppConfig.UNREAD_NO);

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (AppConfig.UNREAD_NO == null) AppConfig.UNREAD_NO = new UnReadOutBean();
            AppConfig.UNREAD_NO.setChatCount(unreadCount);
            EventBus.getDefault().post(AppConfig.UNREAD_NO);
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (AppConfig.UNREAD_NO == null) AppConfig.UNREAD_NO = new UnReadOutBean();
            AppConfig.UNREAD_NO.setChatCount(unreadCount);
            EventBus.getDefault().post(AppConfig.UNREAD_NO);
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();

            if (AppConfig.UNREAD_NO == null) AppConfig.UNREAD_NO = new UnReadOutBean();
            AppConfig.UNREAD_NO.setChatCount(unreadCount);
            EventBus.getDefault().post(AppConfig.UNREAD_NO);

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };
}
