/*
 * Keeps a RecyclerView grid in step with one list of LocalMedia: getItemCount and getItemViewType
 * both read list.size(), so positions 0 to size-1 map straight to list.get(position) and position
 * size, when shown, is the add cell. onCreateViewHolder gives every cell a height of a quarter of
 * the available width, and onBindViewHolder either wires the add cell to onAddPicClickListener or
 * loads the image with Glide and wires its delete and tap handlers. Deletion changes the list the
 * adapter holds and then redraws every cell.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发朋友圈的图片网格：已选图片（右上角 × 删除）+ 最后一格“+”添加。
 * 图片数达到 selectMax 时不再显示“+”。setList 传入的列表被直接使用和修改（删除）。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types: TYPE_CAMERA is the trailing add cell and TYPE_PICTURE any image cell.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    /**
     * Used only to size the cell height; the adapter itself never sets the grid's column count.
     */
    private static final int SPAN_COUNT = 4;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 9, nine held images give nine cells and no add cell.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击“+”
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击图片；position 是 setList 列表中的序号
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Read on the next getItemCount call; no refresh is issued here.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * A null list becomes a new empty one, so size() is never called on null; no notify is issued,
     * so the caller refreshes the grid.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three images give 4 cells (3 plus add) and nine give 9; a list longer
        // than selectMax is shown in full with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, position list.size() is beyond getItemCount and never asked for,
        // so every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shared_item_grid_image, parent, false);
        // 正方形格子：按列表宽度（未测量时按屏幕宽度）四等分
        int width = parent.getWidth() > 0 ? parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()
                : ParaConfig.mScreenWidth - CommonUtils.dip2px(mContext, 30);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only the height is set; the width comes from the item layout, whose params exist because
        // inflate was given the parent.
        lp.height = width / SPAN_COUNT;
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Holders are recycled across both types, so each branch sets the visibility of all three
        // views and its own listeners.
        if (getItemViewType(position) == TYPE_CAMERA) {
            // INVISIBLE rather than GONE keeps the image view's space in the cell.
            holder.mImg.setVisibility(View.INVISIBLE);
            holder.mDel.setVisibility(View.GONE);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.mAdd.setVisibility(View.GONE);
        holder.mImg.setVisibility(View.VISIBLE);
        holder.mDel.setVisibility(View.VISIBLE);
        LocalMedia media = list.get(position);
        // The compressed file is preferred when its path is non-empty, else the original path is
        // loaded.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_img_default);
        Glide.with(mContext).load(path).apply(options).into(holder.mImg);

        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time rather than captured at bind, because deletions
                // shift the positions of the remaining cells.
                int index = holder.getAdapterPosition();
                // Skips clicks on a cell that has left the adapter or whose index is past the end
                // of the list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh is used because one removal changes every later position and
                    // can bring back the add cell.
                    notifyDataSetChanged();
                }
            }
        });
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Passes the current index into the list, not the position the cell was bound at.
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION && index < list.size()) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    /**
     * Every cell, add or image, inflates the same layout; bind toggles which of these three views
     * show.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mAdd;
        TextView mDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.grid_img);
            mAdd = view.findViewById(R.id.grid_add);
            mDel = view.findViewById(R.id.grid_del);
        }
    }
}
