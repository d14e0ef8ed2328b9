/*
 * Builds the message centre screen. Two entry rows open the notice and 商会 message screens, with
 * unread badges taken from AppConfig.UNREAD_NO. Below them is a list of every chat conversation
 * the Hyphenate client holds. refresh recomputes both badges, rebuilds the list with the newest
 * last message first, and toggles the empty label. It does not run from obtainRootView, so the
 * host must call it after the view exists and whenever the counts change. Tapping a conversation
 * opens ChatActivity with that user id.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ChatActivity;
import com.dorvivia.esh.activity.NoticeActivity;
import com.dorvivia.esh.activity.ShMessageActivity;
import com.dorvivia.esh.adapter.ChatListAdapter;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：消息中心页面。系统通知和商会消息两个入口带 AppConfig.UNREAD_NO 的未读数，下面是聊天会话列表
 */
public class MessageView extends BaseView implements View.OnClickListener, ChatListAdapter.OnItemClick {

    private View mView;
    private LayoutInflater mInflater;
    //系统通知未读数
    private TextView mSystemNo;
    //商会消息未读数（通知+汇报）
    private TextView mShNo;
    private RecyclerView mRecyleView;
    private TextView mEmpty;
    private ChatListAdapter mAdapter;
    /**
     * The adapter receives this list once; refresh clears and refills the same instance instead of
     * replacing it.
     */
    private List<EMConversation> mList = new ArrayList<>();

    public MessageView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_message, null);
        mSystemNo = findView(mView, R.id.system_no);
        mShNo = findView(mView, R.id.sh_no);
        mEmpty = findView(mView, R.id.empty);
        mRecyleView = findView(mView, R.id.recyleview);
        findView(mView, R.id.system_lin).setOnClickListener(this);
        findView(mView, R.id.sh_lin).setOnClickListener(this);

        mRecyleView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChatListAdapter(mContext, mList);
        mAdapter.setOnItemClikLister(this);
        mRecyleView.setAdapter(mAdapter);
        return mView;
    }

    /**
     * 重新显示未读数和聊天会话（最新的在前）
     */
    public void refresh() {
        // All counts stay 0 while UNREAD_NO has not been created, which hides both badges.
        int system = 0, notice = 0, report = 0;
        if (AppConfig.UNREAD_NO != null) {
            system = AppConfig.UNREAD_NO.getSystemCount();
            notice = AppConfig.UNREAD_NO.getNoticeCount();
            report = AppConfig.UNREAD_NO.getReportCount();
        }
        setUnread(mSystemNo, system);
        // Notices and reports share one badge; e.g. 3 notices and 98 reports give 101, shown as
        // 99+.
        setUnread(mShNo, notice + report);

        mList.clear();
        // The conversation map's values carry no set order, hence the sort below.
        mList.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(mList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Comparing b to a sorts by last-message time descending, e.g. a time of 200 comes
                // before 100.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.setData(mList);
        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 1 到 99 原样显示，100 及以上显示 "99+"，0 隐藏
     */
    public static void setUnread(TextView view, int num) {
        // Negative counts are hidden just like 0.
        if (num <= 0) {
            view.setVisibility(View.GONE);
        } else {
            // 100 itself already shows 99+, and 99 shows as "99".
            view.setText(num >= 100 ? "99+" : "" + num);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_lin:
                mContext.startActivity(new Intent(mContext, NoticeActivity.class));
                break;
            case R.id.sh_lin:
                mContext.startActivity(new Intent(mContext, ShMessageActivity.class).putExtra("type", 0));
                break;
            default:
                break;
        }
    }

    @Override
    public void itemClick(String userId) {
        // The extra key must stay "userId", because ChatView reads it to find the conversation.
        mContext.startActivity(new Intent(mContext, ChatActivity.class).putExtra("userId", userId));
    }
}
