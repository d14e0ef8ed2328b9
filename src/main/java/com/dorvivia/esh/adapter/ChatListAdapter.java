/*
 * Binds chat conversations into list rows. Each row shows the conversation id, the last text
 * message with its time, and an unread badge drawn by MessageView.setUnread. A tap reports the
 * conversation id through the OnItemClick listener, which is set separately with
 * setOnItemClikLister.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorvivia.esh.R;
import com.dorvivia.esh.mvp.view.MessageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 聊天会话列表：对方账号、最后一条消息、时间和未读数
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    /**
     * This is the list given to the constructor or to setData, kept by reference.
     */
    private List<EMConversation> mList;
    private LayoutInflater mInflater;
    /**
     * The pattern shows month-day and hour:minute without a year, in the default time zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm");

    public ChatListAdapter(Context context, List<EMConversation> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<EMConversation> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EMConversation bean = mList.get(position);
        // The conversation id is shown as the name, and the same id is what a tap reports.
        holder.name.setText(bean.conversationId());
        EMMessage last = bean.getLastMessage();
        // When there is no last message, or it is not text, content and time are both cleared so a
        // recycled row shows nothing stale.
        if (last != null && last.getBody() instanceof EMTextMessageBody) {
            holder.content.setText(((EMTextMessageBody) last.getBody()).getMessage());
            holder.time.setText(mFormat.format(new Date(last.getMsgTime())));
        } else {
            holder.content.setText("");
            holder.time.setText("");
        }
        // MessageView.setUnread decides how the count is shown, including when the count is zero.
        MessageView.setUnread(holder.no, bean.getUnreadMsgCount());
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClick is read when the row is tapped, not when it is bound, so the listener can
                // be set after binding but must be set before any tap.
                mClick.itemClick(bean.conversationId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnItemClick mClick;

    public interface OnItemClick {
        /**
         * The argument is the conversation id of the tapped row.
         */
        void itemClick(String userId);
    }

    public void setOnItemClikLister(OnItemClick click) {
        this.mClick = click;
    }

    /**
     * The holder keeps the row's name, last message, time, unread badge and the clickable
     * container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, content, time, no;
        LinearLayout lin;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            no = itemView.findViewById(R.id.no);
            lin = itemView.findViewById(R.id.lin);
        }
    }
}
