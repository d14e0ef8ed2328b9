/*
 * Shows a grid of entries with an avatar and a name inside a dialog. Each item is sized to a third
 * of the screen width and 100dp high, so three fit across. Tapping an item with a non-empty ID
 * hands that ID to the OnItemClick set through setOnItemClikLister.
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
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class DialogGridtAdapter extends RecyclerView.Adapter<DialogGridtAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Sh2OutBean> mListUse;
    private LayoutInflater mInflater;
    private OnItemClick mClick;

    public DialogGridtAdapter(Context context, ArrayList<Sh2OutBean> mList) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListUse = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_qhsh_dialog, parent, false);
        //设置宽度
        int width = ParaConfig.mScreenWidth / 3;
        // Replaces the size given by the item layout; the height is 100dp converted to pixels.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
                CommonUtils.dip2px(mContext, 100));
        view.setLayoutParams(params);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Sh2OutBean bean = mListUse.get(position);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.name.setText(bean.getName());
            } else {
                holder.name.setText("");
            }
            // With no head image the earlier load is cleared and the default avatar set, so the
            // recycled view doesn't keep the previous image.
            if (!TextUtils.isEmpty(bean.getHeadImage())) {
                Glide.with(mContext).load(bean.getHeadImage()).into(holder.head);
            } else {
                Glide.with(mContext).clear(holder.head);
                holder.head.setImageResource(R.drawable.icon_default);
            }
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without an ID ignore taps; the listener must be set before any tap on
                    // an item that has an ID.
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

    class ViewHolder extends RecyclerView.ViewHolder {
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

    public interface OnItemClick {
        void itemTypeClick(String id);
    }

    public void setOnItemClikLister(OnItemClick click) {
        this.mClick = click;
    }
}
