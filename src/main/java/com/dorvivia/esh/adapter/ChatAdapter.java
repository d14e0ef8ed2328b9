/*
 * Binds chat messages into rows. Each row's alignment and colours come from the message's
 * direction, and its text and time come from the message body. setData replaces the whole list and
 * redraws every row. Only text bodies show content; any other body type shows an empty bubble.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorvivia.esh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天消息：自己发的靠右，对方发的靠左
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * This starts as an empty list, so getItemCount is 0 until setData is called.
     */
    private List<EMMessage> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * The pattern shows month-day and hour:minute without a year, in the default time zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm");

    public ChatAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(List<EMMessage> list) {
        // The caller's list is kept as it is, without a copy, and notifyDataSetChanged rebinds
        // every visible row.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EMMessage message = mList.get(position);
        boolean send = message.direct() == EMMessage.Direct.SEND;
        // Gravity, background and text colour are set on both branches, because holders are
        // recycled and a row could otherwise keep the other direction's look.
        holder.lin.setGravity(send ? Gravity.RIGHT : Gravity.LEFT);
        holder.content.setBackgroundColor(send ? Color.parseColor("#5396FF") : Color.WHITE);
        holder.content.setTextColor(send ? Color.WHITE : Color.parseColor("#333333"));
        if (message.getBody() instanceof EMTextMessageBody) {
            holder.content.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else {
            // Clearing the text for non-text bodies stops a recycled row from showing an earlier
            // message.
            holder.content.setText("");
        }
        // getMsgTime is passed straight to Date(long), so it is treated as milliseconds since the
        // epoch.
        holder.time.setText(mFormat.format(new Date(message.getMsgTime())));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This holds the bubble text, the timestamp and the container whose gravity places the bubble
     * left or right.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView content, time;
        LinearLayout lin;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            lin = itemView.findViewById(R.id.lin);
        }
    }
}
