/*
 * Renders ShNoticeOutBean notices as item_sh_notice rows showing an added time, a start and end
 * time, a title, the content and an unread marker. setData replaces the list and rebinds all rows.
 * onBindViewHolder rewrites every view from the bean, since holders are recycled, and attaches a
 * row click. That click passes the notice ID, its title and the bound position to the OnItemClick
 * listener set through setOnItemClikLister, which is called without a null check and has to be
 * registered before any tap.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.ShNoticeOutBean;

import java.util.ArrayList;

public class ShNoticeAdapter extends RecyclerView.Adapter<ShNoticeAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ShNoticeOutBean> mList;
    private LayoutInflater mInflater;
    public ShNoticeAdapter(Context context,ArrayList<ShNoticeOutBean> list){
        mContext=context;
        mInflater= LayoutInflater.from(mContext);
        mList=list;
    }
    public void setData(ArrayList<ShNoticeOutBean> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_sh_notice,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final, as position is, so that the click handler can capture both.
        final ShNoticeOutBean bean=mList.get(position);
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.getAddTime())){
                // Each hyphen becomes a slash, as with the start and end times below: "x-y" is
                // shown as "x/y".
                holder.add_time.setText(bean.getAddTime().replaceAll("-","/"));
            }else{
                holder.add_time.setText("");
            }
            if(!TextUtils.isEmpty(bean.getStartTime())){
                // The start and end times keep their label prefix even when the value is missing,
                // so the label shows with nothing after it, while the added time above is blanked
                // completely.
                holder.start_time.setText("开始时间："+bean.getStartTime().replaceAll("-","/"));
            }else{
                holder.start_time.setText("开始时间：");
            }
            if(!TextUtils.isEmpty(bean.getEndTime())){
                holder.end_time.setText("结束时间："+bean.getEndTime().replaceAll("-","/"));
            }else{
                holder.end_time.setText("结束时间：");
            }
            if (!TextUtils.isEmpty(bean.getContent())){
                holder.content.setText(bean.getContent());
            }else{
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(bean.getTitle())){
                holder.title.setText(bean.getTitle());
            }else{
                holder.title.setText("");
            }
            // The marker is visible only for a flag of exactly "0"; null, empty or any other value
            // hides it with GONE, which also removes its space from the row.
            if (!TextUtils.isEmpty(bean.getIsRead())&&"0".equals(bean.getIsRead())){
                holder.um_read.setVisibility(View.VISIBLE);
            }else{
                holder.um_read.setVisibility(View.GONE);
            }
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time together with the notice ID and its
                    // title; the listener is replaced on every rebind.
                    mClick.itemClick(bean.getID(),bean.getTitle(),position);
                }
            });
        }

    }
    private OnItemClick mClick;
    public interface OnItemClick{
        /**
         * Implemented by the host; receives the notice ID, its title and the adapter position of
         * the tapped row.
         */
        void itemClick(String id,String title,int position);
    }
    public void setOnItemClikLister(OnItemClick click){
        this.mClick=click;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resolves the seven child views once per inflated row, so onBindViewHolder only assigns text
     * and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView add_time,title,start_time,end_time,content;
        LinearLayout lin;
        ImageView um_read;
        ViewHolder(View itemView) {
            super(itemView);
            add_time=itemView.findViewById(R.id.add_time);
            title=itemView.findViewById(R.id.title);
            start_time=itemView.findViewById(R.id.start_time);
            end_time=itemView.findViewById(R.id.end_time);
            content=itemView.findViewById(R.id.content);
            lin=itemView.findViewById(R.id.lin);
            um_read=itemView.findViewById(R.id.um_read);
        }
    }
}
