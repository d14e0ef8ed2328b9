/*
 * Renders ShHuiBaoOutBean reports as item_sh_huibao rows with an added time, a title, the content
 * and an unread marker. setData swaps in a new list and rebinds every row. onBindViewHolder fills
 * the views and attaches a row click that passes the report ID, the report title and the bound
 * position to the OnItemClick listener. That listener is set through setOnItemClikLister and has
 * to be registered before any row is tapped.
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
import com.dorvivia.esh.bean.ShHuiBaoOutBean;

import java.util.ArrayList;

public class ShHuiBaoAdapter extends RecyclerView.Adapter<ShHuiBaoAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ShHuiBaoOutBean> mList;
    private LayoutInflater mInflater;
    public ShHuiBaoAdapter(Context context,ArrayList<ShHuiBaoOutBean> list){
        mContext=context;
        mInflater= LayoutInflater.from(mContext);
        mList=list;
    }
    public void setData(ArrayList<ShHuiBaoOutBean> list){
        mList=list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_sh_huibao,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final, as position is, so that the click handler can capture both values.
        final ShHuiBaoOutBean bean=mList.get(position);
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.getAddTime())){
                // replaceAll takes a regular expression, but a lone hyphen matches only itself, so
                // every hyphen becomes a slash: "x-y-z" is shown as "x/y/z".
                holder.add_time.setText(bean.getAddTime().replaceAll("-","/"));
            }else{
                holder.add_time.setText("");
            }
            if (!TextUtils.isEmpty(bean.getContent())){
                holder.content.setText(bean.getContent());
            }else{
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(bean.getReportTitle())){
                holder.title.setText(bean.getReportTitle());
            }else{
                holder.title.setText("");
            }
            // The unread marker is shown only when the flag is exactly "0"; null, empty or any
            // other value such as "1" hides it, and GONE also frees its layout space.
            if (!TextUtils.isEmpty(bean.getIsRead())&&"0".equals(bean.getIsRead())){
                holder.um_read.setVisibility(View.VISIBLE);
            }else{
                holder.um_read.setVisibility(View.GONE);
            }
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound. The second argument is
                    // the report title, whatever the interface names it.
                    mClick.itemClick(bean.getID(),bean.getReportTitle(),position);
                }
            });
        }
    }
    private OnItemClick mClick;
    public interface OnItemClick{
        void itemClick(String id,String content,int position);
    }
    public void setOnItemClikLister(OnItemClick click){
        this.mClick=click;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resolves the five child views once per inflated row so that binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView add_time,title,content;
        LinearLayout lin;
        ImageView um_read;
        ViewHolder(View itemView) {
            super(itemView);
            add_time=itemView.findViewById(R.id.add_time);
            title=itemView.findViewById(R.id.title);
            content=itemView.findViewById(R.id.content);
            lin=itemView.findViewById(R.id.lin);
            um_read=itemView.findViewById(R.id.um_read);
        }
    }
}
