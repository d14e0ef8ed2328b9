/*
 * Shows shipping addresses in a RecyclerView. Each row gives the recipient, the phone, the region
 * joined to the street address, and whether it is the default. A mode flag switched by setStatus
 * decides what a row offers. When the flag is off, the bottom bar is hidden and tapping the top
 * area hands the bean to the listener's onItemClick; when it is on, the bottom bar offers
 * set-default, edit and delete. setData and setStatus both rebind every row, because text,
 * visibility and click handlers are only applied in onBindViewHolder. setOnUpgradeClick has to be
 * called before rows are tapped, because the handlers call the listener directly.
 */
package com.dorvivia.esh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.EditAddressActivity;
import com.dorvivia.esh.bean.GetAddressOutBean;

import java.util.ArrayList;
import java.util.List;

public class AdressListAdapter extends RecyclerView.Adapter<AdressListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference, not copied. Set-default taps rewrite isDefault on these same beans, and
     * getData hands this same list back, so the caller sees those edits.
     */
    private ArrayList<GetAddressOutBean> mList;
    //是否处于编辑状态
    private boolean m_IsEditStatus;
    /**
     * Receives delete taps in edit mode and row taps in normal mode.
     */
    private OnUpgradeClick onUpgradeClick;

    public AdressListAdapter(Context context, ArrayList<GetAddressOutBean> list) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = list;
    }

    /**
     * Swaps in the new list and redraws every row; an empty list shows no rows.
     */
    public void setData(ArrayList<GetAddressOutBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置编辑状态
     */
    public void setStatus(boolean mIsEditStatus) {
        // Only stores the flag; the full refresh is what makes each visible row show or hide its
        // bottom bar and get the matching click handlers.
        this.m_IsEditStatus = mIsEditStatus;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_adress_choose, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetAddressOutBean bean = mList.get(position);
        if (bean != null) {
            final String mId = bean.getID();
            // Empty fields are cleared, so a recycled holder doesn't keep the name or phone of a
            // previous row.
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.name.setText("收货人：" + bean.getName());
            } else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                holder.phone.setText(bean.getPhoneNumber());
            } else {
                holder.phone.setText("");
            }
            // Region and detail are joined with no separator; if both are empty the row shows just
            // the "收货地址：" prefix.
            String adress = "";
            if (!TextUtils.isEmpty(bean.getProvCityArea())) {
                adress = bean.getProvCityArea();
            }
            if (!TextUtils.isEmpty(bean.getDetailAddress())) {
                adress = adress + bean.getDetailAddress();
            }
            holder.adress.setText("收货地址：" + adress);
            // Only the exact string "1" counts as default; null, empty or any other value shows an
            // unchecked box and "设为默认".
            if (!TextUtils.isEmpty(bean.getIsDefault())) {
                if ("1".equals(bean.getIsDefault())) {
                    holder.checkbox.setChecked(true);
                    holder.default_text.setText("默认地址");
                } else {
                    holder.checkbox.setChecked(false);
                    holder.default_text.setText("设为默认");
                }
            } else {
                holder.checkbox.setChecked(false);
                holder.default_text.setText("设为默认");
            }


            /**
             * 数据管理页面，编辑状态为true
             */
            if (!m_IsEditStatus) {
                holder.bottom.setVisibility(View.GONE);
                holder.top_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUpgradeClick.onItemClick(bean);
                    }
                });
            } else {
                //显示管理页面
                holder.bottom.setVisibility(View.VISIBLE);
                // Kept as a final local so the click handler reads this checkbox's state at tap
                // time.
                final CheckBox checkboxflag = holder.checkbox;
                holder.checkboxlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the current default does nothing. Otherwise the row at the
                        // bound position becomes the only "1" and every other entry is set to "0".
                        // With three addresses and a tap on index 2, the flags become "0", "0",
                        // "1". The change lives only in mList, and no listener is told.
                        if (!checkboxflag.isChecked()) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == position) {
                                    mList.get(i).setIsDefault("1");
                                } else {
                                    mList.get(i).setIsDefault("0");
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                //修改事件
                holder.editlayout.setOnClickListener(new View.OnClickListener() {
                    // mContext must be an Activity for this cast. The edit screen opens with type
                    // 3 and the bean as "data" under request code 2, so its result goes to that
                    // activity's onActivityResult.
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, EditAddressActivity.class)
                                .putExtra("type", 3).putExtra("data", bean), 2);
                    }
                });
                holder.deletelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is not removed here; the listener gets the ID, which may be
                        // empty, and the position captured when the row was bound.
                        onUpgradeClick.onClick(mId, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the live list, including any default changes made in edit mode.
     */
    public List<GetAddressOutBean> getData() {
        return mList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView phone;
        private TextView adress;
        private RelativeLayout bottom;
        private LinearLayout checkboxlayout;
        private LinearLayout editlayout;
        private LinearLayout deletelayout;
        private CheckBox checkbox;
        private TextView default_text;
        private RelativeLayout top_layout;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            adress = itemView.findViewById(R.id.adress);
            bottom = itemView.findViewById(R.id.botton_layout);
            checkboxlayout = itemView.findViewById(R.id.checkbox_layout);
            editlayout = itemView.findViewById(R.id.edit_layout);
            deletelayout = itemView.findViewById(R.id.delete_layout);
            checkbox = itemView.findViewById(R.id.checkbox);
            default_text = itemView.findViewById(R.id.default_text);
            top_layout = itemView.findViewById(R.id.top_layout);
        }
    }

    public void setOnUpgradeClick(OnUpgradeClick upgradeClick) {
        this.onUpgradeClick = upgradeClick;
    }

    /**
     * onClick carries delete taps from edit mode; onItemClick carries row selection from normal
     * mode.
     */
    public interface OnUpgradeClick {
        void onClick(String mId, int position);

        void onItemClick(GetAddressOutBean bean);
    }
}
