/*
 * Lists participation options in a RecyclerView. Each card shows a title, content, a supporter
 * count, up to six images in a nested three-column grid, and a button. The row at position 0 is
 * special: it shows no amount and reports isFirst as true when its button is tapped. Every other
 * row shows its amount with a "￥" prefix. Button taps go to the OnBtnClick set through
 * setOnBtnClickLister, which must be set before any tap.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class CanJiaAdapter extends RecyclerView.Adapter<CanJiaAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CanJiaOutBean> mList;
    private OnBtnClick mOnBtnClick;

    public CanJiaAdapter(Context context, ArrayList<CanJiaOutBean> list) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
    }

    public void setData(ArrayList<CanJiaOutBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_canjia, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CanJiaOutBean bean = mList.get(position);
        if (bean != null) {
            // Rows other than the first fall back to "￥0" when no amount is given.
            if (position != 0) {//判断是否是第一条
                if (!TextUtils.isEmpty(bean.getMoney())) {
                    holder.money.setText("￥" + bean.getMoney());
                } else {
                    holder.money.setText("￥0");
                }
            } else {
                holder.money.setText("");//第一条不显示金额
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                holder.content.setText(bean.getContent());
            } else {
                holder.content.setText("");
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder.title.setText(bean.getTitle());
            } else {
                holder.title.setText("");
            }
            if (!TextUtils.isEmpty(bean.getJoinCount())) {
                // A missing count reads as zero supporters.
                holder.no_txt.setText("已有" + bean.getJoinCount() + "人支持");
            } else {
                holder.no_txt.setText("已有0人支持");
            }
            // Collects the non-empty image URLs in field order and skips gaps; if only Image1 and
            // Image3 are set, the grid gets two entries.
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
            if (imgs.size() > 0) {
                // Three columns, vertical orientation, not reversed.
                GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
                // A fresh layout manager is set on every bind, replacing the one left by the
                // holder's previous row.
                holder.recycle.setLayoutManager(layoutmanager);
                // Decorations pile up on each add, so the 3dp spacing for three columns is added
                // only the first time this inner list is bound.
                if (holder.recycle.getItemDecorationCount() == 0) {
                    holder.recycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext, 3.0F), 3));
                }
                holder.recycle.setVisibility(View.VISIBLE);
                // A new inner adapter is built on each bind from the collected URLs, with 2 as its
                // third argument.
                holder.recycle.setAdapter(new PyqImgGridtAdapter(mContext, imgs, 2));
            } else {
                // Hiding the grid keeps a recycled holder from showing the previous row's images.
                holder.recycle.setVisibility(View.GONE);
            }
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag comes from the position captured at bind time.
                    if (position == 0) {
                        mOnBtnClick.btnCkick(bean,true);
                    } else {
                        mOnBtnClick.btnCkick(bean,false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView money;//参与款项
        TextView content;//参与款项详情
        RecyclerView recycle;
        TextView no_txt;
        TextView title;//参与款项标题
        Button btn;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            money = itemView.findViewById(R.id.money);
            content = itemView.findViewById(R.id.content);
            recycle = itemView.findViewById(R.id.recycle);
            no_txt = itemView.findViewById(R.id.no_txt);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    public interface OnBtnClick {
        void btnCkick(CanJiaOutBean bean, boolean isFirst);
    }

    public void setOnBtnClickLister(OnBtnClick clickLister) {
        mOnBtnClick = clickLister;
    }
}
