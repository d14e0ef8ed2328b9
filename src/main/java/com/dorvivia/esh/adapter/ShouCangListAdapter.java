/*
 * Lists ShouCangOutBean entries as item_shoucang rows, each with an image, a type name, a title
 * and a shortened time. setData swaps in a new list and rebinds every row. onBindViewHolder loads
 * the image with Glide when the entry has a URL and otherwise sets a local default image. A row
 * click forwards the entry's object ID to the OnclikLister set through setOnclickLister, which is
 * called without a null check and has to be registered before any tap.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.ShouCangOutBean;

import java.util.ArrayList;

public class ShouCangListAdapter extends RecyclerView.Adapter<ShouCangListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ShouCangOutBean> mList;
    private LayoutInflater mInflater;
    public ShouCangListAdapter(Context context, ArrayList<ShouCangOutBean> list){
        mContext=context;
        mInflater= LayoutInflater.from(mContext);
        mList=list;
    }
    public void setData(ArrayList<ShouCangOutBean> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_shoucang,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so that the row click handler can capture this position's bean.
        final ShouCangOutBean bean=mList.get(position);
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.getImageUrl())){
                // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image in the
                // disk cache, and the placeholder is shown until the request completes.
                RequestOptions options=new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_img_default);
                Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(holder.img);
            }else{
                // Without a URL the default drawable is set straight on the view, the same image
                // the placeholder uses.
                holder.img.setImageResource(R.drawable.icon_img_default);
            }
            if (!TextUtils.isEmpty(bean.getTypeName())){
                holder.name.setText(bean.getTypeName());
            }else{
                holder.name.setText("");
            }
            if(!TextUtils.isEmpty(bean.getTitle())){
                holder.content.setText(bean.getTitle());
            }else{
                holder.content.setText("");
            }
            if(!TextUtils.isEmpty(bean.getAddTime())){
                String time="";
                // Keeps at most the first 11 characters of the time: a 19-character value is cut
                // to its first 11, and a value of 11 characters or fewer is shown whole.
                if(bean.getAddTime().length()>11){
                    time=bean.getAddTime().substring(0,11);
                }else {
                    time=bean.getAddTime();
                }
                holder.time.setText(time);
            }else{
                holder.time.setText("");
            }
            holder.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the object ID reaches the listener, never the whole bean.
                    mLister.itemClik(bean.getObjectID());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Single listener shared by all rows; the click handlers read it when a row is tapped, not
     * when it is bound.
     */
    private OnclikLister mLister;
    public void setOnclickLister(OnclikLister lister){
        mLister=lister;
    }
    public interface OnclikLister{
        void itemClik(String id);
    }
    /**
     * Resolves the five child views once per inflated row so that binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView content,name,time;
        ImageView img;
        RelativeLayout rel;
        ViewHolder(View itemView) {
            super(itemView);
            content=itemView.findViewById(R.id.content);
            img=itemView.findViewById(R.id.img);
            name=itemView.findViewById(R.id.name);
            time=itemView.findViewById(R.id.time);
            rel=itemView.findViewById(R.id.rel);
        }
    }
}
