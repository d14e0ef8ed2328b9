/*
 * Shows a row of attachment icons. An item with id "-1" acts as the add button, and every other
 * item is an attachment with a delete control. A tap on the add item calls itemTypeClick with that
 * id, and a tap on delete calls deleteClick with the item's position. The adapter never changes
 * the list itself: the caller adds or removes items and then calls setData.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.MemberBean;

import java.util.ArrayList;

public class FuJainAdapter extends RecyclerView.Adapter<FuJainAdapter.ViewHolder> {
    private ArrayList<MemberBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClick mClick;

    public FuJainAdapter(Context mContext, ArrayList<MemberBean> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }
    /**
     * Swaps in the whole list and rebinds every visible item, so positions captured for
     * deleteClick match the new list.
     */
    public  void setData(ArrayList<MemberBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_fujian,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MemberBean bean = mList.get(position);
        if (bean != null){
            // id "-1" marks the add-attachment placeholder item
            if (!TextUtils.isEmpty(bean.getId()) && bean.getId().equals("-1")){
                holder.img.setImageResource(R.drawable.icon_fujian_default);
                // The add item has no delete control, so hiding it here and showing it in the
                // other branch keeps a recycled view right for either kind.
                holder.ll_del.setVisibility(View.GONE);
                // A real attachment's bind takes this image listener off again, so its recycled
                // view doesn't send the placeholder's id.
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClick.itemTypeClick(bean.getId());
                    }
                });
            }else {
                holder.img.setImageResource(R.drawable.icon_fujian);
                holder.img.setOnClickListener(null);
                holder.ll_del.setVisibility(View.VISIBLE);
                // deleteClick gets the position captured at this bind. After a removal the list
                // has to be rebound, for example through setData, before later positions line up
                // again.
                holder.ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClick.deleteClick(position);
                    }
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    public void setOnItemClikLister(OnItemClick mclick){
        this.mClick = mclick;
    }
    /**
     * Holds the icon and the delete control, which are looked up once for each created view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private  ImageView img;
        private LinearLayout ll_del;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            ll_del = itemView.findViewById(R.id.ll_del);
        }
    }
    /**
     * deleteClick gets a position in the list; itemTypeClick gets the id of the add item.
     */
    public interface OnItemClick{
        void deleteClick(int pos);
        void itemTypeClick(String id);
    }
}
