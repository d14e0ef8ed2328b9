/*
 * Lists carpool orders in a RecyclerView. The name and avatar on every row come from the logged-in
 * user in AppConfig.UserBean; cities, addresses and times come from each order. An item state of
 * "2" marks the order as ended, which shows the state label and turns the action button into a red
 * "删除"; any other state shows "结束拼车". Taps go to the CarpoolOrderView: the card reports its
 * position, the call button passes the order's phone number, and the action button calls endOrder
 * or deletePc depending on which label it currently shows.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.view.CarpoolOrderView;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class CarPoolAdapter extends RecyclerView.Adapter<CarPoolAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CarpoolOrderOutBean> mList;
    private CarpoolOrderView mView;//传递点击事件

    public CarPoolAdapter(Context context, ArrayList<CarpoolOrderOutBean> list, CarpoolOrderView mView) {
        super();
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.mView = mView;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<CarpoolOrderOutBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_car_pool, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarpoolOrderOutBean mBean = mList.get(position);
        if (mBean != null) {
            // Read from the global user at bind time; with no user or no name, the field is
            // cleared.
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getName())) {
                holder.name.setText(AppConfig.UserBean.getName());
            } else {
                holder.name.setText("");
            }
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getHeadImage())) {
                // icon_default shows while the avatar loads.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(AppConfig.UserBean.getHeadImage()).apply(options).into(holder.mHeadImg);
            }
            if (!TextUtils.isEmpty(mBean.getOutCityName())) {
                holder.leaveplace.setText(mBean.getOutCityName());
            } else {
                holder.leaveplace.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getGoCityName())) {
                holder.arriveplace.setText(mBean.getGoCityName());
            } else {
                holder.arriveplace.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getOutAddressDetail())) {
                holder.leaveaddress.setText(mBean.getOutAddressDetail());
            } else {
                holder.leaveaddress.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getGoAddressDetail())) {
                holder.arriveaddress.setText(mBean.getGoAddressDetail());
            } else {
                holder.arriveaddress.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getStartTime())) {
                holder.leavetime.setText(mBean.getStartTime());
            } else {
                holder.leavetime.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getEndTime())) {
                holder.arrivetime.setText(mBean.getEndTime());
            } else {
                holder.arrivetime.setText("");
            }
            // Each branch sets the label visibility, background, text color and text together, so
            // a recycled holder never keeps the other state's look. Null, empty and any value
            // other than "2" all count as active.
            if (!TextUtils.isEmpty(mBean.getItemState())) {
                if ("2".equals(mBean.getItemState())) {
                    holder.state.setText("已结束");
                    holder.state.setVisibility(View.VISIBLE);
                    holder.btn_overcar.setBackgroundResource(R.drawable.rectangle_red);
                    holder.btn_overcar.setTextColor(Color.parseColor("#ff0000"));
                    holder.btn_overcar.setText("删除");
                } else {
                    holder.state.setVisibility(View.GONE);
                    holder.btn_overcar.setBackgroundResource(R.drawable.shap_button);
                    holder.btn_overcar.setTextColor(Color.parseColor("#ffffff"));
                    holder.btn_overcar.setText("结束拼车");
                }
            } else {
                holder.state.setVisibility(View.GONE);
                holder.btn_overcar.setBackgroundResource(R.drawable.shap_button);
                holder.btn_overcar.setTextColor(Color.parseColor("#ffffff"));
                holder.btn_overcar.setText("结束拼车");
            }
        }
        //整项
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            // Only the bind-time position is passed, not the bean.
            @Override
            public void onClick(View v) {
                mView.onItemClick(position);
            }
        });
        //拨打电话
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is passed on as it is.
                mView.playPhone(mBean.getPhoneNumber());
            }
        });
        //结束拼车或删除
        final Button thebtn = holder.btn_overcar;
        // The action is picked by comparing the button text with the labels set above, so these
        // strings must match those labels exactly. If a label changes in one place only, taps fall
        // through and do nothing. An empty ID also makes the tap do nothing.
        holder.btn_overcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thebtn.getText().toString().equals("结束拼车")) {
                    if (!TextUtils.isEmpty(mBean.getID())) {
                        mView.endOrder(mBean.getID());
                    }
                } else if (thebtn.getText().toString().equals("删除")) {
                    if (!TextUtils.isEmpty(mBean.getID())) {
                        mView.deletePc(mBean.getID());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views; cardView is the whole card that takes row taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView mHeadImg;
        private TextView leaveplace;
        private TextView arriveplace;
        private TextView leaveaddress;
        private TextView arriveaddress;
        private TextView leavetime;
        private TextView arrivetime;
        private TextView name;
        private Button btn;
        private Button btn_overcar;
        private CardView cardView;
        private TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            mHeadImg = itemView.findViewById(R.id.head_img);
            leaveplace = itemView.findViewById(R.id.leave_place);
            arriveplace = itemView.findViewById(R.id.arrive_place);
            leaveaddress = itemView.findViewById(R.id.leave_address);
            arriveaddress = itemView.findViewById(R.id.arrive_address);
            leavetime = itemView.findViewById(R.id.leave_time);
            arrivetime = itemView.findViewById(R.id.arrive_time);
            name = itemView.findViewById(R.id.name);
            btn = itemView.findViewById(R.id.btn);
            btn_overcar = itemView.findViewById(R.id.btn_overcar);
            cardView = itemView.findViewById(R.id.cardview);
            state = itemView.findViewById(R.id.state);
        }
    }
}
