/*
 * Lists ZiNiaoOutBean files in item_ziliao rows showing the file name, a slash-formatted date and
 * the file size, and reports taps as the file URL and name. The list is held by reference and
 * swapped by setData, which redraws every row. The click handler is not a constructor argument but
 * is set afterwards through setOnItemClikLister, and it has to be set before any row is tapped
 * because the row listener calls it without a check.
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

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.ZiNiaoOutBean;

import java.util.ArrayList;

public class ZiLiaoAdapter extends RecyclerView.Adapter<ZiLiaoAdapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ZiNiaoOutBean> mList;
    private OnItemClick mClick;

    public ZiLiaoAdapter(Context context,ArrayList<ZiNiaoOutBean> list){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
    }

    public void setData(ArrayList<ZiNiaoOutBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view  =mInflater.inflate(R.layout.item_ziliao,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ZiNiaoOutBean bean = mList.get(position);
        if (bean!=null){
            if (!TextUtils.isEmpty(bean.getFileName())){
                viewHolder.name.setText(bean.getFileName());
            }else {
                viewHolder.name.setText("");
            };
            // A value shaped like yyyy-MM-dd HH:mm:ss keeps its first 11 characters with dashes
            // swapped for slashes, giving yyyy/MM/dd plus a trailing space; values of 10
            // characters or fewer show unchanged, dashes included.
            if (!TextUtils.isEmpty(bean.getAddTime())){
                if (bean.getAddTime().length()>10){
                    viewHolder.time.setText(bean.getAddTime().substring(0,11).replaceAll("-","/"));
                }else {
                    viewHolder.time.setText(bean.getAddTime());
                }
            }else {
                viewHolder.time.setText("");
            };
            // A missing size shows "0KB" rather than an empty text, while a present size is shown
            // exactly as sent, so any unit has to come with the value.
            if (!TextUtils.isEmpty(bean.getFileSize())){
                viewHolder.room.setText(bean.getFileSize());
            }else {
                viewHolder.room.setText("0KB");
            };
            // The URL and name are read from the bean when the tap happens, not at bind time, so
            // changes to that same bean object before the tap are picked up.
            viewHolder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClick.itemTypeClick(bean.getFileUrl(),bean.getFileName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView name,time,room;
        RelativeLayout rel;

        ViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            time=itemView.findViewById(R.id.time);
            room=itemView.findViewById(R.id.room);
            rel=itemView.findViewById(R.id.rel);
        }
    }

    /**
     * Replaces any earlier handler; rows already bound use the new one too, since their listeners
     * read the field at tap time.
     */
    public void setOnItemClikLister(OnItemClick click){
        mClick = click;
    }

    /**
     * Gets the tapped file's URL and name, either of which is null if the bean lacked it.
     */
    public interface OnItemClick{
        void itemTypeClick(String url,String filename);
    }
}
