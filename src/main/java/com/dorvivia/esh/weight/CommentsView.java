/*
 * Renders a vertical list of reply rows from a CommentsBean list, one TextView per item. setList
 * only stores the list; nothing redraws until notifyDataSetChanged, which clears all rows, hides
 * the view when the list is null or empty, and otherwise calls getView for each index. getView
 * builds the row text, with appendName colouring user names, and wires click and long-click
 * handlers that report the row's index and bean. The listener fields are read at click time, so
 * listeners can be set before or after the rows are built.
 */
package com.dorvivia.esh.weight;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.CommentsBean;
import com.dorvivia.esh.bean.UserBean;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.List;

/**
 * 评论下的回复列表（朋友圈样式）：每条一行“A 回复 B：内容”或“A：内容”，名字为蓝色。
 * setList 后调用 notifyDataSetChanged 重新生成各行；点击/长按一行回调该行序号和数据。
 */
public class CommentsView extends LinearLayout {

    private Context mContext;
    /**
     * Held by reference, so later edits to the caller's list show up after the next
     * notifyDataSetChanged.
     */
    private List<CommentsBean> mDatas;
    private onItemClickListener listener;
    private onItemLongClickListener longListener;

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.mContext = context;
    }

    public void setList(List<CommentsBean> list) {
        mDatas = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(onItemLongClickListener longListener) {
        this.longListener = longListener;
    }

    /**
     * 按当前列表重新生成各行
     */
    public void notifyDataSetChanged() {
        // Clearing first keeps rows from piling up across repeated calls.
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < mDatas.size(); i++) {
            addView(getView(i));
        }
    }

    private View getView(final int position) {
        // Position and bean are captured per row, so callbacks report the list as it was at the
        // last rebuild.
        final CommentsBean bean = mDatas.get(position);
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
        int pad = CommonUtils.dip2px(mContext, 3);
        textView.setPadding(0, pad, 0, pad);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null entry still yields an empty, clickable row.
        if (bean != null) {
            UserBean user = bean.getCommentsUser();
            UserBean reply = bean.getReplyUser();
            // A missing user or empty name adds nothing, so the row then starts directly with the
            // colon.
            appendName(builder, user != null ? user.getUserName() : "");
            // Example: user A, reply user B and content hi give A 回复 B：hi with A and B coloured;
            // with no reply user the row is A：hi.
            if (reply != null && !TextUtils.isEmpty(reply.getUserName())) {
                builder.append(" 回复 ");
                appendName(builder, reply.getUserName());
            }
            // The colon is added even when the content is empty.
            builder.append("：");
            if (!TextUtils.isEmpty(bean.getContent())) {
                builder.append(bean.getContent());
            }
        }
        textView.setText(builder);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longListener != null) {
                    longListener.onItemLongClick(position, bean);
                    // The long press is consumed only when a listener exists; returning false
                    // otherwise leaves it unhandled, so a click may still follow.
                    return true;
                }
                return false;
            }
        });
        return textView;
    }

    private void appendName(SpannableStringBuilder builder, String name) {
        // Null or empty names add neither text nor span.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The span covers only the name just appended; EXCLUSIVE_EXCLUSIVE keeps text appended
        // afterwards uncoloured.
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.shared_comment_name)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onItemClickListener {
        void onItemClick(int position, CommentsBean bean);
    }

    public interface onItemLongClickListener {
        void onItemLongClick(int position, CommentsBean bean);
    }
}
