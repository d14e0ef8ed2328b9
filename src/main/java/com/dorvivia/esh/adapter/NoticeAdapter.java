/*
 * Binds a list of notices whose rows are SlidingButtonView items that slide to reveal a delete
 * button. The adapter registers itself as every row's sliding listener and tracks one open row in
 * mMenu. onMenuIsOpen records that row, and onDownOrMove closes it when a touch begins on another
 * row. While a menu is open, a tap on row content only closes it. Taps and delete presses reach
 * the NoticeView with the holder's layout position read at tap time.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.NoticeListOutBean;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.mvp.view.NoticeView;
import com.dorvivia.esh.weight.BadgeView;
import com.dorvivia.esh.weight.RoundImageView;
import com.dorvivia.esh.weight.SlidingButtonView;

import java.util.ArrayList;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    private ArrayList<NoticeListOutBean> mList;
    private Context mContext;
    /**
     * Holds the row whose delete menu is open, or null. menuIsOpen only tests this field, and
     * closeMenu needs it non-null.
     */
    private SlidingButtonView mMenu = null;
    private NoticeView mView;
    private LayoutInflater mInflater;
    public NoticeAdapter(Context mContext, ArrayList<NoticeListOutBean> mList, NoticeView mView) {
        this.mContext = mContext;
        this.mList = mList;
        this.mView = mView;
        this.mInflater = LayoutInflater.from(mContext);
    }
    public void setData(ArrayList<NoticeListOutBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notice,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Content width is set to the stored screen width on every bind, so the content alone
        // fills the visible width of the sliding row.
        holder.layout_content.getLayoutParams().width = ParaConfig.mScreenWidth;
        NoticeListOutBean mBean = mList.get(position);
        // A new badge for the no view is built on every bind and starts hidden. Only an isRead of
        // "0" shows it, and then always with the count 1.
        final BadgeView mBadgeView = new BadgeView(mContext, holder.no);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setBadgeBackgroundColor(Color.parseColor("#F36F64"));
        mBadgeView.setTextSize(8);
        mBadgeView.hide();
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getIsRead())) {
                if ("0".equals(mBean.getIsRead())) {
                    setUnread(1, mBadgeView);
                }else {
                    mBadgeView.hide();
                }
            }else {
                mBadgeView.hide();
            }
            if (!TextUtils.isEmpty(mBean.getContent())) {
                holder.content.setText(mBean.getContent());
            }else {
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getAddTime())) {
                holder.time.setText(mBean.getAddTime());
            }else {
                holder.time.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getImageUrl())) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(mBean.getImageUrl()).apply(options).into(holder.mHeadImg);
            }else {
                Glide.with(mContext).clear(holder.mHeadImg);
            }
            if (!TextUtils.isEmpty(mBean.getTitle())) {
                holder.name.setText(mBean.getTitle());
            }else {
                holder.name.setText("");
            }
        }
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a menu open, the tap is used up closing it, so the notice is not opened by
                // the same tap.
                if (menuIsOpen()) {
                    closeMenu();
                }else {
                    mView.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is pressed, so it stays right after
                // removeData shifts rows without rebinding them.
                mView.onDeleteBtnCilck(holder.getLayoutPosition());

            }
        });

    }
    /**
     * Shows 1 to 99 as the number, 100 or more as "99+", and hides the badge for zero or less.
     * Example: 150 shows "99+" and 0 hides the badge.
     */
    public void setUnread(int num, BadgeView badgeView) {
        if (num > 0 && num < 100) {
            badgeView.setText("" + num);
            badgeView.show();
        }
        else if (num <= 0) {
            badgeView.hide();
        }
        else if (num >= 100) {
            badgeView.setText("99+");
            badgeView.show();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView no;
        public TextView time;
        public TextView name;
        RoundImageView mHeadImg;
        public TextView btn_Delete;
        public LinearLayout layout_content;
        public ViewHolder(View itemView) {
            super(itemView);
            btn_Delete = itemView.findViewById(R.id.tv_delete);
            content = itemView.findViewById(R.id.content);
            no = itemView.findViewById(R.id.no);
            time = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.name);
            mHeadImg = itemView.findViewById(R.id.head_img);
            layout_content = itemView.findViewById(R.id.layout_content);
            ((SlidingButtonView) itemView).setSlidingButtonListener(NoticeAdapter.this);
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // A touch on the row that is already open leaves it open. A touch on any other row closes
        // the open one first.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 更新数据源
     * @param mList
     */
    public void updateData(ArrayList<NoticeListOutBean> mList) {
        // Works the same as setData and leaves mMenu as it was.
        this.mList = mList;
        notifyDataSetChanged();
    }
    /**
     *删除数据
     * @param position
     */
    public void removeData(int position) {
        // Removes the entry in place, so the caller's list changes too, and only that position is
        // notified. An out-of-range position makes remove throw.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Both callers in this class check menuIsOpen first, because mMenu is dereferenced here.
        mMenu.closeMenu();
        mMenu = null;
    }
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
