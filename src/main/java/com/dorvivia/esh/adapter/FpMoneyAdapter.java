/*
 * Shows selectable amounts as boxes, three to a row across the screen, highlights the selected
 * ones and reports a tap with the amount and position. Selection lives in each bean's isSelect
 * flag, and nothing here changes it. The caller has to update the flags and then call setData or a
 * notify method before the highlight moves.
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
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.MoneySelectBean;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;

public class FpMoneyAdapter extends RecyclerView.Adapter<FpMoneyAdapter.ViewHolder> {
    private ArrayList<MoneySelectBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives amount taps; null until setOnItemclick is called.
     */
    private OnItemClick mOnClick;

    public FpMoneyAdapter(Context mContext, ArrayList<MoneySelectBean> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }
    public void setData(ArrayList<MoneySelectBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast assumes the root of the item layout is a LinearLayout, because the holder's
        // money view later edits LinearLayout params.
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.item_fu_money,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MoneySelectBean bean = mList.get(position);
        if (bean != null){
            // An empty amount clears the text, so a recycled view doesn't show another item's
            // amount.
            if (!TextUtils.isEmpty(bean.getMoney())){
                holder.money.setText("￥" + bean.getMoney());
            }else {
                holder.money.setText("");
            }
            // Both the background and the text colour are set in each branch, so a recycled box
            // switches fully between the selected and unselected look.
            if (bean.isSelect()){
                holder.money.setBackgroundResource(R.drawable.shap_yellow_4);
                holder.money.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }else {
                holder.money.setBackgroundResource(R.drawable.shap_white_stroke_4);
                holder.money.setTextColor(mContext.getResources().getColor(R.color.color_6));
            }
            // Spaces three 100 dp boxes evenly: the width left after the boxes is split into six
            // equal margins, one on each side of each box. For example, if the screen is 1080 px
            // wide and 100 dp comes to 300 px, the margin is (1080 − 900) / 6 = 30 px. This relies
            // on ParaConfig.mScreenWidth holding the width in pixels, and integer division drops
            // any remainder.
            int sideMargin = (ParaConfig.mScreenWidth
                    - CommonUtils.dip2px(mContext,100)  * 3)  / 6;
            int topMargin = CommonUtils.dip2px(mContext,5);
            // The params object the box already has is edited in place rather than replaced.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.money.getLayoutParams();
            params.setMargins(sideMargin,topMargin,sideMargin,0);
            holder.money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Passes the position captured at this bind, which matches the list until the
                  // caller changes it.
                  mOnClick.itemCkick(bean.getMoney(),position);
                }
            });
        }
    }

    public void setOnItemclick(OnItemClick mlister){
        this.mOnClick = mlister;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView money;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
        }
    }
    public interface OnItemClick{
        void itemCkick(String money,int position);
    }
}
