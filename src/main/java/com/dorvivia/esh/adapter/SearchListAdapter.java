/*
 * Shows carpool order beans as cards in a RecyclerView, one item_car_search layout per entry,
 * reading from a list the caller passes in and can later swap through setData. onBindViewHolder
 * copies eight text values from the bean into the card and attaches two click handlers. A tap on
 * the card forwards the whole bean to the OnItemClick listener, and a tap on the button forwards
 * the bean's phone number. That listener is set through setOnItemClikLister and is called without
 * a null check, so it has to be registered before any card can be tapped.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.utils.ToastUtils;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference rather than a copy; getItemCount reads its size
     * directly, so it must never be null.
     */
    private ArrayList<CarpoolOrderOutBean> mList;
    private LayoutInflater mInflater;
    public SearchListAdapter(Context context,ArrayList<CarpoolOrderOutBean> list){
        mContext=context;
        mList=list;
        mInflater=LayoutInflater.from(mContext);
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so RecyclerView drops its
     * assumptions about item positions and rebinds every visible card from the new list.
     */
    public void setData(ArrayList<CarpoolOrderOutBean> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while the card
        // still takes its layout params from parent.
        View view=mInflater.inflate(R.layout.item_car_search,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so that the two anonymous click listeners below can capture the bean
        // bound at this position.
        final CarpoolOrderOutBean mBean=mList.get(position);
        if(mBean!=null){
            // Holders are recycled, so each else branch writes an empty string; without it a card
            // would keep the text of whatever row it showed before. A missing count blanks the
            // field completely instead of showing the fixed label around nothing.
            if(!TextUtils.isEmpty(mBean.getPeopleCount())){
                holder.people_relay.setText("可乘"+mBean.getPeopleCount()+"人");
            }else{
                holder.people_relay.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getOutCityName())){
                holder.leaveplace.setText(mBean.getOutCityName());
            }else{
                holder.leaveplace.setText("");
            }if (!TextUtils.isEmpty(mBean.getGoCityName())){
                holder.arriveplace.setText(mBean.getGoCityName());
            }else{
                holder.arriveplace.setText("");
            }

            if(!TextUtils.isEmpty(mBean.getOutAddressDetail())){
                holder.leaveaddress.setText(mBean.getOutAddressDetail());
            }else{
                holder.leaveaddress.setText("");
            }
            if(!TextUtils.isEmpty(mBean.getGoAddressDetail())){
                holder.arriveaddress.setText(mBean.getGoAddressDetail());
            }else{
                holder.arriveaddress.setText("");
            }
            if(!TextUtils.isEmpty(mBean.getStartTime())){
                holder.leavetime.setText(mBean.getStartTime());
            }else {
                holder.leavetime.setText("");
            }
            if(!TextUtils.isEmpty(mBean.getEndTime())){
                holder.arrivetime.setText(mBean.getEndTime());
            }else {
                holder.arrivetime.setText("");
            }
            if(!TextUtils.isEmpty(mBean.getCarType())){
                holder.car_type.setText(mBean.getCarType());
            }else {
                holder.car_type.setText("");
            }
        }
        // A fresh listener is attached on every bind and replaces the previous one, so a tap
        // always reports the bean most recently bound to this holder.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.itemDetailClick(mBean);
            }
        });
        // playPhoneClick is reached only when the bean has a non-empty phone number; otherwise a
        // toast is shown and the listener is not called.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(mBean.getPhoneNumber())){
                    mClick.playPhoneClick(mBean.getPhoneNumber());
                }else{
                    ToastUtils.showToast(mContext,"获取电话号码失败");
                }
            }
        });
    }
    /**
     * One listener is shared by every row; both click handlers in onBindViewHolder read it at tap
     * time.
     */
    private OnItemClick mClick;
    public interface OnItemClick{
        void itemDetailClick(CarpoolOrderOutBean bean);
        void playPhoneClick(String num);
    }
    public void setOnItemClikLister(OnItemClick click){
        this.mClick=click;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Resolves the ten child views once per inflated card, so onBindViewHolder only sets values
     * and never searches the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView people_relay,leaveplace,arriveplace;
        private TextView leaveaddress,arriveaddress,leavetime;
        private TextView  arrivetime,car_type;
        private Button btn;
        private CardView cardView;
        ViewHolder(View itemView) {
            super(itemView);
            people_relay=itemView.findViewById(R.id.people_relay);
            leaveplace=itemView.findViewById(R.id.leave_place);
            arriveplace=itemView.findViewById(R.id.arrive_place);
            leaveaddress=itemView.findViewById(R.id.leave_address);
            arriveaddress=itemView.findViewById(R.id.arrive_address);
            leavetime=itemView.findViewById(R.id.leave_time);
            arrivetime=itemView.findViewById(R.id.arrive_time);
            car_type=itemView.findViewById(R.id.car_type);
            btn=itemView.findViewById(R.id.btn);
            cardView=itemView.findViewById(R.id.cardview);
        }
    }
}
