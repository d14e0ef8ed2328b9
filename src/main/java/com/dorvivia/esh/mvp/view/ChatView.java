/*
 * Shows one chat conversation through the Hyphenate chat client and sends text messages into it.
 * The other user's id comes from the "userId" intent extra. obtainRootView builds the list and
 * looks up the conversation once. onResume registers this view as a message listener and
 * refreshes, and onPause removes it, so incoming messages update the screen only between those
 * calls. Each refresh marks the conversation read and reloads all its messages into the adapter.
 * It then publishes the client's remaining unread total through the shared AppConfig.UNREAD_NO
 * bean on EventBus.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.ChatAdapter;
import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.MainHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：和一个用户的聊天。打开和收到对方消息时把会话标为已读，并把新的聊天未读数发给各个角标
 */
public class ChatView extends BaseView implements View.OnClickListener, EMMessageListener {

    private View mView;
    private LayoutInflater mInflater;
    private RecyclerView mRecyleView;
    private EditText mInput;
    private ChatAdapter mAdapter;
    //对方的聊天账号（手机号）
    private String mUserId;
    //聊天服务未登录时为 null
    private EMConversation mConversation;

    public ChatView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_chat, null);
        mRecyleView = findView(mView, R.id.recyleview);
        mInput = findView(mView, R.id.input);
        findView(mView, R.id.send).setOnClickListener(this);
        mRecyleView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChatAdapter(mContext);
        mRecyleView.setAdapter(mAdapter);

        // A missing or empty extra also leaves mConversation null and shows the same toast.
        mUserId = mActivity.getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(mUserId)) {
            mConversation = EMClient.getInstance().chatManager().getConversation(mUserId);
        }
        if (mConversation == null) {
            showToast("聊天服务未登录，请重新登录");
        }
        return mView;
    }

    /**
     * Not lifecycle overrides; the hosting activity must call onResume and onPause in pairs, or
     * the listener stays registered.
     */
    public void onResume() {
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * 标为已读，显示全部消息并滚到最后一条
     */
    private void refresh() {
        if (mConversation == null) {
            return;
        }
        // Marking read before the count below keeps this conversation's messages out of the
        // published total.
        mConversation.markAllMessagesAsRead();
        List<EMMessage> list = mConversation.getAllMessages();
        mAdapter.setData(list);
        // An empty conversation skips the scroll, since size - 1 would be -1.
        if (list.size() > 0) {
            mRecyleView.scrollToPosition(list.size() - 1);
        }
        // UNREAD_NO is shared with other screens and is created here if still null. Only its chat
        // count changes, so system, notice and report counts set elsewhere are kept.
        if (AppConfig.UNREAD_NO == null) {
            AppConfig.UNREAD_NO = new UnReadOutBean();
        }
        AppConfig.UNREAD_NO.setChatCount(EMClient.getInstance().chatManager().getUnreadMessageCount());
        // Posting the shared instance lets every subscriber read all the counts at once.
        EventBus.getDefault().post(AppConfig.UNREAD_NO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send) {
            send();
        }
    }

    private void send() {
        // The text is trimmed, so input of only spaces counts as empty, and the trimmed text is
        // what gets sent.
        String text = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入消息内容");
            return;
        }
        if (mConversation == null) {
            showToast("聊天服务未登录，请重新登录");
            return;
        }
        // mUserId is non-empty here, because mConversation is only set when the extra was
        // non-empty.
        EMMessage message = EMMessage.createTxtSendMessage(text, mUserId);
        // Only failures are reported; this callback is not assumed to run on the main thread, so
        // the toast is posted through MainHandler.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("发送失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        mInput.setText("");
        // Re-reads the conversation and scrolls to its end right after sending, without waiting
        // for the send result.
        refresh();
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        // 服务可能在后台线程回调
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Only messages from this conversation's user matter, and one match is enough,
                // because refresh reloads everything.
                for (EMMessage message : messages) {
                    if (message.getFrom() != null && message.getFrom().equals(mUserId)) {
                        refresh();
                        return;
                    }
                }
            }
        });
    }

    /**
     * The remaining EMMessageListener callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
