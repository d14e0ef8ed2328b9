/*
 * Binds a grid of people shown as fixed-size cells, each with an avatar and a name.
 * onCreateViewHolder sizes every cell to a sixth of the stored screen width and 80 dp tall. A tap
 * passes the person's ID to the listener from setOnItemClikLister, and only when that ID is
 * non-empty. setData replaces the list and redraws all cells.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.PeopleOutBean;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list this adapter shows, held by reference and replaced by setData.
     */
    private ArrayList<PeopleOutBean> mListUse;
    public interface OnItemClick {
        void itemTypeClick(String id);
    }
    private PeopleAdapter.OnItemClick mClick;
    public PeopleAdapter(Context context, ArrayList<PeopleOutBean> list) {
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mListUse = list;
    }
    public void setData(ArrayList<PeopleOutBean> list) {
        mListUse = list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_people, parent, false);
        // Integer division drops any remainder. Example: a 1080-pixel screen gives 180-pixel
        // cells, and a 1000-pixel screen gives 166.
        int width = ParaConfig.mScreenWidth / 6;
        // New params replace those from the inflated layout, so the size declared in the layout is
        // overridden for every cell.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, CommonUtils.dip2px(mContext, 80));
        view.setLayoutParams(params);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PeopleOutBean bean = mListUse.get(position);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.name.setText(bean.getName());
            }else {
                holder.name.setText("");
            }
            // With no head image the earlier load is cleared and the default avatar set, so a
            // recycled cell doesn't keep the previous picture.
            if (!TextUtils.isEmpty(bean.getHeadImage())) {
                Glide.with(mContext).load(bean.getHeadImage()).into(holder.head);
            }else {
                Glide.with(mContext).clear(holder.head);
                holder.head.setImageResource(R.drawable.icon_default);
            }
            // The listener is set again on each bind, so it captures the bean now in this cell.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty ID makes the tap do nothing. Any other ID needs mClick set by the
                    // time of the tap.
                    if (!TextUtils.isEmpty(bean.getID())) {
                        mClick.itemTypeClick(bean.getID());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListUse.size();
    }
    /**
     * Child views are looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView head;
        TextView name;
        LinearLayout lin;
        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            lin = itemView.findViewById(R.id.lin);
        }
    }
    public void setOnItemClikLister(PeopleAdapter.OnItemClick click) {
        this.mClick = click;
    }
}
