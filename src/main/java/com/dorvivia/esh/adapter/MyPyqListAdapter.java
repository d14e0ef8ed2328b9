/*
 * Binds a RecyclerView of posts. Each row shows a time, text, like and comment counts, and up to
 * nine images in a nested grid. onBindViewHolder gathers the non-empty image fields in order and
 * picks a one- or three-column GridLayoutManager by their count. It then gives the nested list a
 * new PyqImgGridtAdapter on every bind. A tap hands the whole bean to the listener from
 * setOnItemClikLister, which must be set before rows are tapped.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class MyPyqListAdapter extends RecyclerView.Adapter<MyPyqListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PyqItemOutBean> mList;
    public interface OnItemClick {
        void itemClick(PyqItemOutBean mBean);
    }
    private MyPyqListAdapter.OnItemClick mClick;
    public MyPyqListAdapter(Context context, ArrayList<PyqItemOutBean> list) {
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mList = list;
    }
    public void setData(ArrayList<PyqItemOutBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mypyq_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PyqItemOutBean bean = mList.get(position);
        // Only the first entry hides its top connector. INVISIBLE keeps the line's space, so every
        // row keeps the same layout.
        if (position == 0) {
            holder.line_top.setVisibility(View.INVISIBLE);
        }else {
            holder.line_top.setVisibility(View.VISIBLE);
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getAddTime())) {
                // The relative time is computed first, but a timestamp longer than 16 characters
                // is replaced by its first 16 characters instead. Example: a 19-character value
                // shows characters 0 to 15.
                String text = CommonUtils.getHourBefore(bean.getAddTime());
                if (bean.getAddTime().length() > 16) {
                    text = bean.getAddTime().substring(0, 16);
                }
                holder.time.setText(text);
            }else {
                holder.time.setText("");
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                holder.content.setText(bean.getContent());
            }else {
                holder.content.setText("");
            }
            // Counts arrive as strings. An empty count shows as 0, and any other value is shown as
            // given, followed by the suffix.
            if (!TextUtils.isEmpty(bean.getPraiseCount())) {
                holder.zan.setText(bean.getPraiseCount()+"次点赞");
            }else {
                holder.zan.setText("0次点赞");
            }
            if (!TextUtils.isEmpty(bean.getCommentCount())) {
                holder.pinglun.setText(bean.getCommentCount()+"次评论");
            }else {
                holder.pinglun.setText("0次评论");
            }
            // Images are taken in field order 1 to 9 with blanks skipped, so gaps close up.
            // Example: only image1 and image4 set gives a list of two, shown in the three-column
            // grid.
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getImage1())) {
                imgs.add(bean.getImage1());
            }
            if (!TextUtils.isEmpty(bean.getImage2())) {
                imgs.add(bean.getImage2());
            }
            if (!TextUtils.isEmpty(bean.getImage3())) {
                imgs.add(bean.getImage3());
            }
            if (!TextUtils.isEmpty(bean.getImage4())) {
                imgs.add(bean.getImage4());
            }
            if (!TextUtils.isEmpty(bean.getImage5())) {
                imgs.add(bean.getImage5());
            }
            if (!TextUtils.isEmpty(bean.getImage6())) {
                imgs.add(bean.getImage6());
            }
            if (!TextUtils.isEmpty(bean.getImage7())) {
                imgs.add(bean.getImage7());
            }
            if (!TextUtils.isEmpty(bean.getImage8())) {
                imgs.add(bean.getImage8());
            }
            if (!TextUtils.isEmpty(bean.getImage9())) {
                imgs.add(bean.getImage9());
            }
            if (imgs.size() > 0) {
                // One image gets a single-column grid with no spacing. Two or more use three
                // columns, so five images fill a row of 3 and a row of 2.
                if (imgs.size() == 1) {
                    GridLayoutManager layoutmanager=new GridLayoutManager(mContext, 1, RecyclerView.VERTICAL, false);
                    holder.recycle.setLayoutManager(layoutmanager);
                    if (holder.recycle.getItemDecorationCount() > 0) {
                        holder.recycle.removeItemDecorationAt(0);
                    }
                }else {
                    GridLayoutManager layoutmanager=new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
                    holder.recycle.setLayoutManager(layoutmanager);
                    // Recycled holders already carry the spacing decoration, and adding another
                    // would stack extra spacing. A holder that first had one image and later gets
                    // several also receives it here; a row back to one image drops it above.
                    if (holder.recycle.getItemDecorationCount() == 0) {
                        holder.recycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext, 3), 3));
                    }
                }
                holder.recycle.setVisibility(View.VISIBLE);
                // A new inner adapter is built on each bind, so the nested grid never keeps the
                // images of the row this holder showed before.
                holder.recycle.setAdapter(new PyqImgGridtAdapter(mContext, imgs, 3));
            }else {
                // With no images the nested grid is only hidden; its last layout manager and
                // adapter stay attached.
                holder.recycle.setVisibility(View.GONE);
            }
            // The listener is set again on each bind, so a tap reports the bean now at this
            // position.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.itemClick(bean);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Each child view is looked up once when the holder is created, so binding only sets content.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View line_top;
        RecyclerView recycle;
        TextView content;
        TextView zan;
        TextView pinglun;
        TextView time;
        LinearLayout lin;
        ViewHolder(View itemView) {
            super(itemView);
            line_top = itemView.findViewById(R.id.line_top);
            content = itemView.findViewById(R.id.content);
            recycle = itemView.findViewById(R.id.recycle);
            time = itemView.findViewById(R.id.time);
            pinglun = itemView.findViewById(R.id.pinglun);
            zan = itemView.findViewById(R.id.zan);
            lin = itemView.findViewById(R.id.lin);
        }
    }
    public void setOnItemClikLister(MyPyqListAdapter.OnItemClick click) {
        this.mClick = click;
    }
}
