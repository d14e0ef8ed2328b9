/*
 * Binds a list of ZhengCeOutBean items to RecyclerView rows inflated from item_gonggao, filling a
 * title, an image loaded through Glide, a label whose text depends on the type given to the
 * constructor, and a shortened add time. The list is held by reference and swapped by setData,
 * which redraws every row, while getItemCount reads its size, so the list must not be null. A tap
 * on a row's lin container hands that row's bean to the OnClikLiseter passed in at construction.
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
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.view.ZxsGongGaoView;

import java.util.ArrayList;

public class ZhengCeAdapter extends  RecyclerView.Adapter<ZhengCeAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<ZhengCeOutBean> mList;
    private LayoutInflater mInflater;
    /**
     * Only the values 0 to 3 change the time text; with any other type, binding leaves it
     * untouched and a recycled row keeps the text it showed before.
     */
    private int mType;//决定列表项中 time 一栏显示的内容
    /**
     * Called from each row's click listener without a null check, so the constructor needs a
     * non-null listener.
     */
    private OnClikLiseter mLister;
    private String mName = "";
    private ZxsGongGaoView mView;

    public  ZhengCeAdapter(Context context,ArrayList<ZhengCeOutBean> list,int type,OnClikLiseter lister){
        mContext=context;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
        mType = type;
        mLister = lister;
    }

    /**
     * Keeps the caller's own list object rather than a copy, then asks for a full rebind; later
     * changes the caller makes to that list appear only after another notify call.
     */
    public void setData(ArrayList<ZhengCeOutBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View  view  = mInflater.inflate(R.layout.item_gonggao,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A null entry skips all binding, so its row keeps whatever the recycled holder last
        // showed, including its old click listener.
        final ZhengCeOutBean bean = mList.get(position);
        if (bean!=null){
            // Empty or null titles are set to "" rather than skipped because holders are reused
            // and would otherwise show another item's title.
            if (!TextUtils.isEmpty(bean.getTitle())){
                viewHolder.title.setText(bean.getTitle());
            }else {
                viewHolder.title.setText("");
            };
            // With no image URL the earlier load is cleared, which puts its placeholder back, so a
            // recycled row doesn't keep the previous item's picture.
            if (!TextUtils.isEmpty(bean.getImageUrl())){
                // The placeholder shows while the image loads; Glide.with(mContext) ties the
                // request to that context's lifecycle.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default_gonggao);
                Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(viewHolder.img);
            }else {
                Glide.with(mContext).clear(viewHolder.img);
            };
            // Type 0 shows the item's own type name, 1 a fixed label, 2 a label for the item
            // state, and 3 the name-plus-suffix label.
            if (mType==0){
                if (!TextUtils.isEmpty(bean.getTypeName())){
                    viewHolder.time.setText(bean.getTypeName());
                }else {
                    viewHolder.time.setText("");
                }
            }else if (mType==1){
               viewHolder.time.setText("招商政策");
            }else if (mType==2){
                // An empty or unknown item state clears the time text.
                if (!TextUtils.isEmpty(bean.getItemState())){
                    // The comparison is on strings, so "1" and "2" pick their labels but a value
                    // such as "01" falls through to the empty text.
                    if ("1".equals(bean.getItemState())){
                        viewHolder.time.setText("进行中");
                    }else if ("2".equals(bean.getItemState())){
                        viewHolder.time.setText("已完成");
                    }else {
                        viewHolder.time.setText("");
                    }
                }else {
                    viewHolder.time.setText("");
                }
            }else if (mType==3){
                // mName is never assigned here, so only the suffix shows.
                viewHolder.time.setText(mName+"优惠政策");
            }
            if (!TextUtils.isEmpty(bean.getAddTime())){
                String time = bean.getAddTime();
                // Keeps the first 11 characters, e.g. "2019-05-06 10:00:00" becomes "2019-05-06 "
                // with the trailing space; strings of 10 or fewer characters, such as a bare date,
                // show whole.
                if (bean.getAddTime().length()>10){
                    time =bean.getAddTime().substring(0,11);
                }
                viewHolder.read_num.setText(time);
            }else {
                viewHolder.read_num.setText("");
            }
            // A new listener is attached on every bind of a non-null bean, replacing the one from
            // the holder's earlier item, so a tap reports the bean bound last.
            viewHolder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLister.itemClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so the constructor and setData must be given a list,
        // possibly empty.
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding doesn't search the
     * layout again for each item.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView title,content;
        ImageView img;
        TextView read_num;
        TextView time;
        LinearLayout lin;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            img=itemView.findViewById(R.id.img);
            read_num=itemView.findViewById(R.id.read_num);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            lin=itemView.findViewById(R.id.lin);
        }
    }

    /**
     * Receives the bean of the tapped row; whoever builds the adapter supplies the implementation.
     */
    public interface OnClikLiseter{
        void itemClick(ZhengCeOutBean bean);
    }
}
