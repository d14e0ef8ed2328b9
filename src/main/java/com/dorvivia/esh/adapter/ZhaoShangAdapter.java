/*
 * Renders ItemOutBean entries as item_zhaoshang rows, each showing a type name, a title, a
 * shortened time and an image. setData replaces the list and rebinds all rows. onBindViewHolder
 * fills the text, loads the image through Glide with a placeholder, and attaches a click to the
 * whole row. The click passes the full bean to the OnclikLister registered through
 * setOnclickLister. Taps made before that listener is set are ignored.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.ItemOutBean;

import java.util.ArrayList;

public class ZhaoShangAdapter extends RecyclerView.Adapter<ZhaoShangAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ItemOutBean> mList;
    private LayoutInflater mInflater;
    public ZhaoShangAdapter(Context context, ArrayList<ItemOutBean> list){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        mList=list;
    }
    public void setData(ArrayList<ItemOutBean> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_zhaoshang,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so that the row click handler can capture the bean bound at this
        // position.
        final ItemOutBean bean=mList.get(position);
        if(bean!=null){
            // The type name goes into title2, while the bean's title fills the content view.
            if(!TextUtils.isEmpty(bean.getTypeName())){
                holder.title2.setText(bean.getTypeName());
            }else{
                holder.title2.setText("");
            }
            if(!TextUtils.isEmpty(bean.getTitle())){
                holder.content.setText(bean.getTitle());
            }else{
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(bean.getAddTime())){
                // A value longer than 10 characters is cut to its first 11: a 19-character value
                // keeps 11, an 11-character value passes through whole, and 10 characters or fewer
                // are shown as they are.
                if(bean.getAddTime().length()>10){
                    holder.time.setText(bean.getAddTime().substring(0,11));
                }else{
                    holder.time.setText(bean.getAddTime());
                }
            }else{
                holder.time.setText("");
            }
            // With no URL the earlier load is cleared, which puts its placeholder back, so a reused
            // holder doesn't keep an earlier row's picture.
            if(!TextUtils.isEmpty(bean.getImageUrl())){
                // Only a placeholder is set, so Glide's default disk caching applies here.
                RequestOptions options=new RequestOptions()
                        .placeholder(R.drawable.icon_img_default);
                Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(holder.img);
            }else{
                Glide.with(mContext).clear(holder.img);
            }
            holder.whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check means a tap does nothing until setOnclickLister has been
                    // called.
                    if(mLister!=null){
                        mLister.itemClik(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resolves the five child views once per inflated row, so onBindViewHolder only assigns
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView content,time,title2;
        LinearLayout whole;
        ViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            content=itemView.findViewById(R.id.content);
            time=itemView.findViewById(R.id.time);
            whole=itemView.findViewById(R.id.whole);
            title2=itemView.findViewById(R.id.title2);

        }
    }
    /**
     * One listener shared by every row; it is read at tap time, so it can be set or replaced after
     * the rows are bound.
     */
    private OnclikLister mLister;
    public void setOnclickLister(OnclikLister lister){
        this.mLister=lister;
    }
    public interface OnclikLister{
        void itemClik(ItemOutBean bean);
    }
}
