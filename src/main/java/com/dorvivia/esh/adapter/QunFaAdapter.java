/*
 * Shows a row of member avatars, one of which can be an add-member entry, and reports taps by
 * member id to a listener. Each cell is sized to a fifth of the screen width when created, and
 * onBindViewHolder picks the avatar source. The tap handler calls the OnItemClick set through
 * setOnItemClikLister, so that setter must run before the first tap.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.MemberBean;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class QunFaAdapter extends RecyclerView.Adapter<QunFaAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<MemberBean> mList;
    /**
     * Set only by setOnItemClikLister. The click handler calls it without a check.
     */
    private OnItemClick mClick;

    public QunFaAdapter(Context context, ArrayList<MemberBean> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = data;

    }

    public void setData(ArrayList<MemberBean> data){
        mList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_qunfa, parent, false);
        // Five cells fit across the screen. With a width of 1080 pixels each cell is 216 wide, and
        // the height comes from dip2px(70).
        int width = ParaConfig.mScreenWidth/5;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, CommonUtils.dip2px(mContext,70));
        view.setLayoutParams(params);
        QunFaAdapter.ViewHolder holder = new QunFaAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MemberBean bean  = mList.get(position);
        if (bean != null){
            // An id of "-1" marks the "add member" entry
            if (!TextUtils.isEmpty(bean.getId()) && bean.getId().equals("-1")){
                holder.img.setImageResource(R.drawable.icon_add_member);
            }else if (!TextUtils.isEmpty(bean.getHeadurl())){
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(bean.getHeadurl()).apply(options).into(holder.img);
            }else {
                Glide.with(mContext).clear(holder.img);
                holder.img.setImageResource(R.drawable.icon_default);
            }
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's raw id is passed on, so the add entry reports "-1".
                    mClick.itemQunFaClick(bean.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView img;
        private LinearLayout lin;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            lin = itemView.findViewById(R.id.lin);
        }
    }
    public void setOnItemClikLister(OnItemClick click){
        this.mClick = click;
    }
    /**
     * Implemented by the owner to act on a member tap, including a tap on the add entry.
     */
    public interface OnItemClick{
         void itemQunFaClick(String id);
    }


}
