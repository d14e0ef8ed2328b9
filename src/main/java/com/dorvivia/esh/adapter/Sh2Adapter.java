/*
 * Lists Sh2OutBean entries as item_sh2 rows, each showing an avatar, a name and a member count.
 * The list is fixed at construction because this adapter has no setData. onBindViewHolder loads
 * the avatar through Glide, fills the two text fields and attaches a row click. That click reports
 * the entry's ID and name to the OnItemClick listener registered through setOnItemClikLister.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class Sh2Adapter extends RecyclerView.Adapter<Sh2Adapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sh2OutBean> mList;
    private LayoutInflater mInflater;

    public Sh2Adapter(Context context,ArrayList<Sh2OutBean> list){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        mList=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_sh2,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so that the row click handler can read this position's bean.
        final Sh2OutBean bean=mList.get(position);
        if(bean!=null){
            // Any exception thrown while the image load is being started is printed and swallowed,
            // so the name and count below are still filled.
            try {
                // With no image URL the earlier load is cleared and the default avatar set, so a
                // reused holder doesn't show the previous row's avatar.
                if(!TextUtils.isEmpty(bean.getHeadImage())){
                    Glide.with(mContext).load(bean.getHeadImage()).into(holder.head);
                }else{
                    Glide.with(mContext).clear(holder.head);
                    holder.head.setImageResource(R.drawable.icon_default);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            if(!TextUtils.isEmpty(bean.getName())){
                holder.name.setText(bean.getName());
            }else{
                holder.name.setText("");
            }
            // A missing count falls back to 0 inside the same label, so an empty count and a count
            // of "0" render identically.
            if(!TextUtils.isEmpty(bean.getPeopleCount())){
                holder.num.setText("商会人员："+bean.getPeopleCount()+"人");
            }else{
                holder.num.setText("商会人员："+0+"人");
            }
            // The listener is replaced on every bind. A tap does nothing when the bean's ID is
            // empty, so the callback never receives an empty type ID.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(bean.getID())){
                        mClick.itemTypeClick(bean.getID(),bean.getName());
                    }
                }
            });
        }
    }
    /**
     * Called without a null check, so setOnItemClikLister must run before any row with an ID can
     * be tapped.
     */
    private OnItemClick mClick;
    public interface OnItemClick{
        void itemTypeClick(String typeId,String typeName);
    }
    public void setOnItemClikLister(OnItemClick click){
        this.mClick=click;
    }

    @Override
    public int getItemCount() {
        // The constructor's list is read directly here and must not be null.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView head;
        TextView name;
        TextView num;
        RelativeLayout lin;
        ViewHolder(View itemView) {
            super(itemView);
            head=itemView.findViewById(R.id.head);
            name=itemView.findViewById(R.id.name);
            num=itemView.findViewById(R.id.num);
            lin=itemView.findViewById(R.id.lin);
        }
    }
}
