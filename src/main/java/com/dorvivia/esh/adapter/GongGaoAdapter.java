/*
 * Shows notices as rows with a title, a preview, an optional image, a category label and the date
 * the notice was added, and passes the tapped bean to ZxsGongGaoView.itemClick. The category label
 * is the same on every row: mType chooses one of three fixed labels, and mName, when set, goes in
 * front of it. Whether a row has an image decides how many preview lines it gets. setData replaces
 * the list by reference and redraws all rows.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.GongGaoOutBean;
import com.dorvivia.esh.mvp.view.ZxsGongGaoView;

import java.util.ArrayList;

public class GongGaoAdapter extends RecyclerView.Adapter<GongGaoAdapter.ViewHolder> {

    private ArrayList<GongGaoOutBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives row taps; it is given once in the constructor and never changed.
     */
    private ZxsGongGaoView mView;
    private String mName;
    private int mType;
    /**
     * The type and name apply to every row of this adapter; only types 1, 2 and 3 get a label.
     */
    public GongGaoAdapter(Context mContext, ArrayList<GongGaoOutBean> mList,ZxsGongGaoView mView,int type,String name) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mView = mView;
        mName = name;
        mType = type;
    }
    public void setData( ArrayList<GongGaoOutBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gonggao,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GongGaoOutBean bean = mList.get(position);
        if (bean != null){
            if (!TextUtils.isEmpty(bean.getTitle())){
                holder. title.setText(bean.getTitle());
            }else {
                holder. title.setText("");
            }
            // Items with an image allow 2 content lines and items without allow 4; when there is
            // no URL the earlier load is cleared, which puts its placeholder back.
            if (!TextUtils.isEmpty(bean.getImageUrl())){
                holder.content.setMaxLines(2);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default_gonggao);
                Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(holder.img);
            }else {
                holder.content.setMaxLines(4);
                Glide.with(mContext).clear(holder.img);
            }
            // The category label goes into the view with id time, and the date goes into read_num.
            // For example, mName "A" with mType 2 gives "A政府活动". A type other than 1, 2 or 3
            // leaves the label text as it was.
            if (!TextUtils.isEmpty(mName)){
                if (mType == 1){
                    holder. time.setText(mName + "公告");
                }else if (mType == 2){
                    holder. time.setText(mName +"政府活动");
                }else if (mType == 3){
                    holder. time.setText(mName +"政府政策");
                }
            }else {
                if (mType == 1){
                    holder. time.setText("公告");
                }else if (mType == 2){
                    holder. time.setText("政府活动");
                }else if (mType == 3){
                    holder. time.setText("政府政策");
                }
            }
            // An empty time clears the text so that a recycled row doesn't keep another notice's
            // date.
            if (!TextUtils.isEmpty(bean.getAddTime())){
                String time = bean.getAddTime();
                // Shows the first 11 characters, such as a date and the following separator; a
                // value of 10 characters or fewer, such as a bare date, shows whole.
                if (bean.getAddTime().length() > 10){
                    time = bean.getAddTime().substring(0,11);
                }
                holder. read_num.setText(time);
            }else {
                holder. read_num.setText("");
            }
            // The whole bean is passed, so the receiver gets every field of the notice, not only
            // an ID.
            holder. lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mView.itemClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once when the holder is created; content is found twice, and both
     * lookups give the same view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title,time,read_num,content;
        ImageView img;
        LinearLayout lin;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            img = itemView.findViewById(R.id.img);
            read_num = itemView.findViewById(R.id.read_num);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            lin = itemView.findViewById(R.id.lin);
        }
    }
}
