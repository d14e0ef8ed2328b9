/*
 * Lists friend-search results with avatar, name and a friendship label, and forwards taps to the
 * SearchFriendView by row index. The list and the view are fixed at construction. onBindViewHolder
 * fills the row from the SearchFriendOutBean at that position and attaches the click. The list is
 * held as given, so its size is read again on each getItemCount.
 */
package com.dorvivia.esh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.SearchFriendOutBean;
import com.dorvivia.esh.mvp.view.SearchFriendView;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class SearchFriendAdapter extends RecyclerView.Adapter<SearchFriendAdapter.ViewHolder> {

    private ArrayList<SearchFriendOutBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives onItemClick with the row index captured when the row was bound.
     */
    private SearchFriendView mView;


    public SearchFriendAdapter(Context mContext, ArrayList<SearchFriendOutBean> mList, SearchFriendView mView) {
        this.mContext = mContext;
        this.mList = mList;
        this.mView = mView;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_search_friend, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        SearchFriendOutBean mBean = mList.get(position);
        if(null != mBean) {
            if(!TextUtils.isEmpty(mBean.getHeadImage())) {
                RequestOptions options = new RequestOptions() .placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(mBean.getHeadImage()).apply(options).into(holder.mHeadImg);
            } else {
                // With no head image the earlier Glide request is cleared, so a recycled row drops
                // the prior avatar.
                Glide.with(mContext).clear(holder.mHeadImg);
            }
            if(!TextUtils.isEmpty(mBean.getName())) {
                holder.friendname.setText(mBean.getName());
            } else {
                holder.friendname.setText("");
            }
            // IsFriend "1" gives the first label in grey #999999. Any other non-empty value gives
            // the second label in #5396FF. An empty value leaves the label text and color
            // unchanged.
            if(!TextUtils.isEmpty(mBean.getIsFriend())) {
                if(mBean.getIsFriend().equals("1")){
                    holder.isfriend.setText("你们已经是好友");
                    holder.isfriend.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.isfriend.setText("添加好友");
                    holder.isfriend.setTextColor(Color.parseColor("#5396FF"));
                }
            }
        }
        // The listener is attached even for a null bean, and it passes the position from this
        // bind.
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Views found once from item_search_friend; lin is the whole-row tap target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mHeadImg;
        public TextView friendname;
        public TextView isfriend;
        public RelativeLayout lin;

        public ViewHolder(View itemView) {
            super(itemView);
            friendname = itemView.findViewById(R.id.friendname);
            mHeadImg = itemView.findViewById(R.id.head_img);
            isfriend = itemView.findViewById(R.id.isfriend);
            lin = itemView.findViewById(R.id.lin);
        }
    }

}
