/*
 * Shows orders as rows with a title, a content line, a status label, a price and a thumbnail, and
 * reports a tapped row to the listener set through setOnclickLister. The list given to the
 * constructor or to setData is kept by reference and read at bind time, and setData replaces it
 * and redraws every row. Each bind sets every shown field again, and blank values become empty
 * text, a zero price or the default image, so a recycled row shows nothing from its previous
 * order. setOnclickLister is expected to be called before rows can be tapped, because the click
 * handler calls the listener directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.FpDingDanOutBean;

import java.util.ArrayList;

public class DingDanAdapter extends RecyclerView.Adapter<DingDanAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, and read by both getItemCount and onBindViewHolder, so a
     * change made to this list from outside shows only after a notify call.
     */
    private ArrayList<FpDingDanOutBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives row taps and stays null until setOnclickLister is called.
     */
    private OnclikLister mLister;

    public DingDanAdapter(Context mContext, ArrayList<FpDingDanOutBean> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }
    /**
     * Swaps in the whole list and rebinds every visible row, with no per-item change animation.
     */
    public void setData(ArrayList<FpDingDanOutBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params of the
        // parent's type, and leaves attaching the row to RecyclerView.
        View view = mInflater.inflate(R.layout.item_fp_dingdan,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry skips the bind, so a recycled view keeps whatever the previous row put in
        // it.
        final FpDingDanOutBean bean = mList.get(position);
        if (bean != null){
            if (!TextUtils.isEmpty(bean.getTitle())){
                holder.title.setText(bean.getTitle());
            }else {
                holder.title.setText("");
            }
            if (!TextUtils.isEmpty(bean.getContent())){
                holder.content.setText(bean.getContent());
            }else {
                holder.content.setText("");
            }
            // State codes "1" to "5" map to labels; any other code clears the label, so a recycled
            // row doesn't keep the label of the order it showed before.
            if (!TextUtils.isEmpty(bean.getOrderState())){
                if ("1".equals(bean.getOrderState())){
                    holder.state.setText("待付款");
                }else if ("2".equals(bean.getOrderState())){
                    holder.state.setText("待发货");
                }else if ("3".equals(bean.getOrderState())){
                    holder.state.setText("待收货");
                }else if ("4".equals(bean.getOrderState())){
                    holder.state.setText("已取消");
                }else if ("5".equals(bean.getOrderState())){
                    holder.state.setText("已完成");
                }else {
                    holder.state.setText("");
                }
            }else {
                holder.state.setText("");
            }
            // A present amount is shown as given after the currency sign, with no formatting, so
            // "12.5" shows as ￥12.5; a missing amount shows ￥0.00 rather than blank.
            if (!TextUtils.isEmpty(bean.getMoney())){
                holder.money.setText("￥" + bean.getMoney());
            }else {
                holder.money.setText("￥0.00");
            }
            if (!TextUtils.isEmpty(bean.getImageUrl())){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_img_default);
                Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(holder.img);
            }else {
                holder.img.setImageResource(R.drawable.icon_img_default);
            }
            // A new listener is attached on each bind so that the captured bean is the one the row
            // now shows. It passes the raw state code, not the label.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLister.itemClik(bean.getID(),bean.getOrderState());
                }
            });
        }
    }
    public void setOnclickLister(OnclikLister mLister){
        this.mLister = mLister;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binds don't search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView type_name,state,title,content,money;
        ImageView img;
        RelativeLayout lin;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
             type_name = itemView.findViewById(R.id.type_name);
             state = itemView.findViewById(R.id.state);
             img = itemView.findViewById(R.id.img);
             title = itemView.findViewById(R.id.title);
             content = itemView.findViewById(R.id.content);
             money = itemView.findViewById(R.id.money);
             lin = itemView.findViewById(R.id.lin);
        }
    }
    /**
     * Gets the order ID and its raw state code, such as "1" for the first label.
     */
    public interface OnclikLister{
        void itemClik(String id,String state);
    }
}
