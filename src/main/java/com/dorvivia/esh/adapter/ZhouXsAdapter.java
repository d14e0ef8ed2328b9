/*
 * Shows ZhouXsOutBean items as fixed-size tiles holding one name text, and opens
 * ZhouXsDetialActivity for the tapped item. Each tile's width is worked out from the screen width
 * in ParaConfig when its holder is created, sized so that two tiles plus 40dp of spacing fill the
 * screen width. Tapping the text starts the activity straight from the adapter's context, passing
 * the bean under the "data" extra.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ZhouXsDetialActivity;
import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;

public class ZhouXsAdapter extends RecyclerView.Adapter<ZhouXsAdapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ZhouXsOutBean> mList;

    public ZhouXsAdapter(Context context,ArrayList<ZhouXsOutBean> list){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view  =mInflater.inflate(R.layout.item_zhouxs,viewGroup,false);
        // Integer division drops any odd pixel, e.g. with 40dp at 120 px on a 1080 px screen,
        // (1080-120)/2 = 480 px; mScreenWidth has to be filled in before the first row is created,
        // since at 0 the width comes out negative.
        int ivSize = ((ParaConfig.mScreenWidth-CommonUtils.dip2px(mContext,40))/2);
        // Height is a fixed 120dp, and these plain LayoutParams replace the ones the inflater took
        // from the layout file.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ivSize,CommonUtils.dip2px(mContext,120));
        view.setLayoutParams(lp);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ZhouXsOutBean bean = mList.get(position);
        // The listener is attached even when the bean is null, in which case null is passed as the
        // "data" extra.
        viewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ZhouXsDetialActivity.class)
                .putExtra("data",bean));
            }
        });
        if (bean!=null){
            if (!TextUtils.isEmpty(bean.getName())){
                viewHolder.text.setText(bean.getName());
            }else {
                viewHolder.text.setText("");
            }
        }else {
            viewHolder.text.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor is null; an empty list shows no tiles.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.text);
        }
    }
}
