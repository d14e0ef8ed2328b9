/*
 * Binds a RecyclerView of nearby people, each row showing an avatar, name, distance, declaration
 * and a combined sex-and-age badge. Every text field falls back to an empty string, so a recycled
 * row never keeps the previous person's text. Clicks don't go through a listener setter. The
 * FindNearView given to the constructor receives the row position directly. setData swaps the list
 * and redraws every row.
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
import com.dorvivia.esh.bean.NearPeopleOutBean;
import com.dorvivia.esh.mvp.view.FindNearView;

import java.util.ArrayList;

public class NearPeopleAdapter extends RecyclerView.Adapter<NearPeopleAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<NearPeopleOutBean> mList;
    /**
     * Gets row clicks as positions. Every bound row calls it, so it must be non-null.
     */
    private FindNearView mView;
    public NearPeopleAdapter(Context mContext, ArrayList<NearPeopleOutBean> mList, FindNearView mView) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mView = mView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_near_people, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView head_img;
        TextView name;
        ImageView sex;
        TextView age;
        TextView distance;
        TextView declaration;
        LinearLayout sex_age_lay;
        LinearLayout itemclick_lay;
        ViewHolder(View itemView) {
            super(itemView);
            head_img = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            age = itemView.findViewById(R.id.age);
            distance = itemView.findViewById(R.id.distance_txt);
            declaration = itemView.findViewById(R.id.declaration_txt);
            sex_age_lay = itemView.findViewById(R.id.sex_age_layout);
            itemclick_lay = itemView.findViewById(R.id.itemclick_layout);

        }
    }
    public void setData(ArrayList<NearPeopleOutBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NearPeopleOutBean mBean = mList.get(position);
        if (mBean != null) {
            // With no head image the earlier load is cleared, which puts its placeholder back, so a
            // recycled row doesn't keep the previous person's picture.
            if (!TextUtils.isEmpty(mBean.getHeadImage())) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(mBean.getHeadImage()).apply(options).into(holder.head_img);
            }else {
                Glide.with(mContext).clear(holder.head_img);
            }
            if (!TextUtils.isEmpty(mBean.getName())) {
                holder.name.setText(mBean.getName());
            }else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getDistance())) {
                // The distance string follows a fixed prefix exactly as received; no unit or
                // formatting is added here.
                holder.distance.setText("距离"+mBean.getDistance());
            }else {
                holder.distance.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getDeclaration())) {
                holder.declaration.setText(mBean.getDeclaration());
            }else {
                holder.declaration.setText("");
            }
            // Only the exact string "0" selects the girl icon and its background. Null, empty or
            // any other value gets the boy styling.
            if (!TextUtils.isEmpty(mBean.getSex()) && mBean.getSex().equals("0")) {
                holder.sex_age_lay.setBackgroundResource(R.drawable.shap_sex_0);
                holder.sex.setImageResource(R.drawable.icon_girl);
            }else {
                holder.sex_age_lay.setBackgroundResource(R.drawable.shap_sex_1);
                holder.sex.setImageResource(R.drawable.icon_boy);
            }
            if (!TextUtils.isEmpty(mBean.getAge())) {
                // An age of "0" is blanked the same as a missing age, and any other string is
                // shown unchanged.
                if (mBean.getAge().equals("0")) {
                    holder.age.setText("");
                }else {
                    holder.age.setText(mBean.getAge());
                }
            }else {
                holder.age.setText("");
            }
        }
        // This is bound outside the null check, so a row with a null entry is still clickable. It
        // reports the position captured at bind time. That position stays correct while the list
        // changes only through setData, which rebinds every row.
        holder.itemclick_lay.setOnClickListener(new View.OnClickListener() {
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
}
