/*
 * Shows categories as square grid cells, each with an icon and a title, and passes the tapped
 * TypeOutBean to the registered OnItemClick. There is no setData: the list given to the
 * constructor is kept by reference, so a caller who changes it must also call a notify method.
 * Cell size is fixed when each view is created, from the screen width, and a recycled cell keeps
 * it.
 */
package com.dorvivia.esh.adapter;

import android.annotation.SuppressLint;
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
import com.dorvivia.esh.bean.TypeOutBean;
import com.dorvivia.esh.config.ParaConfig;

import java.util.ArrayList;

public class ItemGridtAdapter extends RecyclerView.Adapter<ItemGridtAdapter.ViewHolder> {
    private ArrayList<TypeOutBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives cell taps; null until setOnItemClikLister is called.
     */
    private OnItemClick mClick;
    public ItemGridtAdapter(Context mContext, ArrayList<TypeOutBean> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_type_layout,parent,false);
        // Each cell is a square a quarter of the screen wide, so four cells fill the width. For
        // example, a width of 1080 px gives 270 × 270 px cells. This relies on
        // ParaConfig.mScreenWidth holding the width in pixels, and integer division drops any
        // remainder.
        int ivSize = ParaConfig.mScreenWidth / 4;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivSize,ivSize);
        // Setting the size here, once for each created view, means binds never resize the cell.
        view.setLayoutParams(params);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, final int position) {
        final TypeOutBean bean = mList.get(position);
        if (bean != null){
            // With no URL the earlier load is cleared, which puts its placeholder back, so a
            // recycled cell doesn't show the previous category's icon.
            if (!TextUtils.isEmpty(bean.getImageUrl())){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_img_default);
                Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(holder.img);
            }else {
                Glide.with(mContext).clear(holder.img);
            }

            // An empty title clears the text, so a recycled cell doesn't show the previous
            // category's name.
            if (!TextUtils.isEmpty(bean.getTitle())){
                holder.name.setText(bean.getTitle());
            }else {
                holder.name.setText("");
            }
            // A new listener is attached on each bind so that the captured bean is the category
            // this cell now shows.
            holder.whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.itemTypeClick(bean);
                }
            });
        }
    }

    public void setOnItemClikLister(OnItemClick mclick){
        this.mClick = mclick;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView name;
        LinearLayout whole;
        /**
         * Suppresses lint's check that the view types found by id match the types declared in the
         * layout.
         */
        @SuppressLint("WrongViewCast")
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            whole = itemView.findViewById(R.id.whole);
        }
    }
    /**
     * Gets the whole category bean, not only its ID.
     */
    public interface OnItemClick{
        void itemTypeClick(TypeOutBean bean);
    }
}
