/*
 * Binds a feed of posts, each a PyqItemOutBean, into rows showing author, time, text, counts and
 * up to nine images, and routes row taps to other screens or to the FindPyqView. onBindViewHolder
 * fills every view of the row and attaches click listeners that capture that row's bean. The image
 * URLs go into a nested RecyclerView driven by a new PyqImgGridtAdapter of type 1. The isfragment
 * flag set at construction decides whether the more button shows and which single action its popup
 * offers: JuBaoActivity or FindPyqView.deletePyq. setData swaps in a new list and redraws every
 * row.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.JuBaoActivity;
import com.dorvivia.esh.activity.PyqDetailActivity;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.view.FindPyqView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PopWindowUtil;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class PyqListAdapter extends RecyclerView.Adapter<PyqListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference. setData replaces it, and getItemCount reads its size.
     */
    private ArrayList<PyqItemOutBean> mList;
    private FindPyqView mView;
    /**
     * Anchor view handed to PopWindowUtil when the more popup opens.
     */
    private View mParentView;
    /**
     * When true, more is hidden on posts whose CustID matches the current user and its action
     * opens JuBaoActivity. When false, more always shows and its action calls deletePyq.
     */
    private boolean mIsFragment;


    public PyqListAdapter(Context context, ArrayList<PyqItemOutBean> data, FindPyqView view,boolean isfragment,View parentview) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = data;
        mView = view;
        mIsFragment = isfragment;
        mParentView = parentview;
    }

    /**
     * Takes the new list as is and refreshes every row, with no item-level change events.
     */
    public void setData(ArrayList<PyqItemOutBean> data){
        mList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pyq_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PyqItemOutBean bean = mList.get(position);
        if (bean  != null){
            if (mIsFragment){
                // More hides only when AppConfig.UserBean is set, its ID is non-empty, and that ID
                // equals the post's non-empty CustID. Any missing value leaves it visible.
                if (!TextUtils.isEmpty(bean.getCustID()) && AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && AppConfig.UserBean.getID().equals(bean.getCustID())){
                    holder.more.setVisibility(View.GONE);
                }else {
                    holder.more.setVisibility(View.VISIBLE);
                }
            }else {
                holder.more.setVisibility(View.VISIBLE);
            }
            // Without a head image the earlier Glide request is cleared, so a recycled row drops
            // the previous author's picture.
            if (!TextUtils.isEmpty(bean.getHeadImage())){
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(bean.getHeadImage()).apply(options).into(holder.head_img);
            }else {
                Glide.with(mContext).clear(holder.head_img);
            }
            if (!TextUtils.isEmpty(bean.getName())){
                holder.name.setText(bean.getName());
            }else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(bean.getAddTime())){
                holder.time.setVisibility(View.VISIBLE);
                // When getHourBefore returns empty text, the raw AddTime string is shown instead.
                String hourBefore = CommonUtils.getHourBefore(bean.getAddTime());
                if (!TextUtils.isEmpty(hourBefore)){
                    holder.time.setText(hourBefore);
                }else {
                    holder.time.setText(bean.getAddTime());
                }
            }else {
                holder.time.setVisibility(View.GONE);
                holder.time.setText("");
            }
            // An age of "0" is treated like a missing one and shows blank.
            if (!TextUtils.isEmpty(bean.getAge()) && !"0".equals(bean.getAge())){
               holder.age.setText(bean.getAge());
            }else {
                holder.age.setText("");
            }
            if (!TextUtils.isEmpty(bean.getSex())){
                // "0" selects the girl icon with shap_sex_0. Any other value, and an empty one,
                // gets the boy icon with shap_sex_1.
                if ("0".equals(bean.getSex())){
                    holder.sex.setImageResource(R.drawable.icon_girl);
                    holder.sex_lin.setBackgroundResource(R.drawable.shap_sex_0);
                }else {
                    holder.sex.setImageResource(R.drawable.icon_boy);
                    holder.sex_lin.setBackgroundResource(R.drawable.shap_sex_1);
                }
            }else {
                holder.sex.setImageResource(R.drawable.icon_boy);
                holder.sex_lin.setBackgroundResource(R.drawable.shap_sex_1);
            }
            if (!TextUtils.isEmpty(bean.getContent())){
                holder.content.setText(bean.getContent());
                holder.content.setVisibility(View.VISIBLE);
            }else {
                holder.content.setText("");
                holder.content.setVisibility(View.GONE);
            }
            // Missing counts show "0", so a recycled row never keeps an earlier post's number.
            if (!TextUtils.isEmpty(bean.getCommentCount())){
                holder.pl_txt.setText(bean.getCommentCount());
            }else {
                holder.pl_txt.setText("0");
            }
            if (!TextUtils.isEmpty(bean.getPraiseCount())){
                holder.zan_txt.setText(bean.getPraiseCount());
            }else {
                holder.zan_txt.setText("0");
            }
            holder.zan_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dianzan runs only when isFastClick returns true. It receives the post ID
                    // plus this row's like layout, count text and icon.
                    if (CommonUtils.isFastClick()){
                        mView.dianzan(bean.getID(),holder.zan_lin,holder.zan_txt,holder.zan_img);
                    }
                }
            });
            // Tapping the comment area or the text opens PyqDetailActivity with the whole bean.
            holder.pinlun_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stepDetail(bean);
                }
            });
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stepDetail(bean);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopMore(bean);
                }
            });
            holder.person_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The author's page opens only for a non-empty CustID, which is passed as the
                    // "ID" extra.
                    if (bean != null && !TextUtils.isEmpty(bean.getCustID())){
                        mContext.startActivity(new Intent(mContext, ZhuYeActivity.class).putExtra("ID",bean.getCustID()));
                    }
                }
            });
            // Image1 to Image9 are collected in that order, skipping empty ones, so gaps close up.
            // For example, a post with only Image2 and Image5 yields a two-item list.
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getImage1())){
                imgs.add(bean.getImage1());
            }
            if (!TextUtils.isEmpty(bean.getImage2())){
                imgs.add(bean.getImage2());
            }
            if (!TextUtils.isEmpty(bean.getImage3())){
                imgs.add(bean.getImage3());
            }
            if (!TextUtils.isEmpty(bean.getImage4())){
                imgs.add(bean.getImage4());
            }
            if (!TextUtils.isEmpty(bean.getImage5())){
                imgs.add(bean.getImage5());
            }
            if (!TextUtils.isEmpty(bean.getImage6())){
                imgs.add(bean.getImage6());
            }
            if (!TextUtils.isEmpty(bean.getImage7())){
                imgs.add(bean.getImage7());
            }
            if (!TextUtils.isEmpty(bean.getImage8())){
                imgs.add(bean.getImage8());
            }
            if (!TextUtils.isEmpty(bean.getImage9())){
                imgs.add(bean.getImage9());
            }
            if (imgs.size()>0){
                // One image gets a single-column grid, and PyqImgGridtAdapter type 1 then sizes it
                // at half the screen width.
                if (imgs.size()==1){
                    GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 1,
                            GridLayoutManager.VERTICAL, false);
                    holder.recycle.setLayoutManager(layoutmanager);
                    // A recycled row that had several images drops their three-column spacing.
                    if (holder.recycle.getItemDecorationCount() > 0){
                        holder.recycle.removeItemDecorationAt(0);
                    }
                }else {
                    GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 3,
                            GridLayoutManager.VERTICAL, false);
                    holder.recycle.setLayoutManager(layoutmanager);
                    // The count check keeps repeated binds of a recycled row from adding the
                    // spacing decoration more than once.
                    if (holder.recycle.getItemDecorationCount()==0){
                        holder.recycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext,3), 3));
                    }
                }
                holder.recycle.setVisibility(View.VISIBLE);
                // A fresh inner adapter is set on each bind, built from this row's own list.
                holder.recycle.setAdapter(new PyqImgGridtAdapter(mContext, imgs,1));
            }else {
                // With no images the grid is hidden; its previous adapter stays set but is not
                // shown.
                holder.recycle.setVisibility(View.GONE);
            }
        }
    }

    private void showPopMore(final PyqItemOutBean bean) {
        // Reuses pop_pyq_send with play_photo and its divider line hidden, leaving one action plus
        // cancel.
        View view = mInflater.inflate(R.layout.pop_pyq_send, null);
        TextView play_photo = view.findViewById(R.id.play_photo);
        TextView photo = view.findViewById(R.id.photo);
        TextView cancle = view.findViewById(R.id.cancle);
        View line = view.findViewById(R.id.line);
        play_photo.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // The action label follows mIsFragment, matching the branch the tap handler takes below.
        if (mIsFragment){
            photo.setText("举报");
        }else {
            photo.setText("删除动态");
        }
        final PopupWindow mPop = PopWindowUtil.showPopWindow(view, mParentView, true);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the action runs, on both the report and the delete path.
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                if (mIsFragment){
                    // The report path needs a non-empty post ID. The delete path hands the bean to
                    // FindPyqView as it is.
                    if (bean != null && !TextUtils.isEmpty(bean.getID())){
                        mContext.startActivity(new Intent(mContext, JuBaoActivity.class).putExtra("ID",bean.getID()));
                    }
                }else {
                    mView.deletePyq(bean);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
    }

    private void stepDetail(PyqItemOutBean bean) {
        // The whole bean travels as the "data" extra, so PyqItemOutBean must be Serializable or
        // Parcelable for this putExtra to compile.
        mContext.startActivity(new Intent(mContext, PyqDetailActivity.class).putExtra("data",bean));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once from item_pyq_list so that binds don't repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView head_img;
        TextView name;
        ImageView sex;
        TextView age;
        TextView content;
        RecyclerView recycle;
        TextView pl_txt;
        TextView zan_txt;
        TextView time;
        ImageView zan_img;
        LinearLayout zan_lin;
        LinearLayout pinlun_layout;
        LinearLayout more;
        LinearLayout person_lin;
        LinearLayout sex_lin;

        public ViewHolder(View itemView) {
            super(itemView);
            head_img = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            age = itemView.findViewById(R.id.age);
            content = itemView.findViewById(R.id.content);
            recycle = itemView.findViewById(R.id.recycle);
            pl_txt = itemView.findViewById(R.id.pl_txt);
            zan_txt = itemView.findViewById(R.id.zan_txt);
            time = itemView.findViewById(R.id.time);
            zan_img = itemView.findViewById(R.id.zan_img);
            zan_lin = itemView.findViewById(R.id.zan_lin);
            pinlun_layout = itemView.findViewById(R.id.pinlun_layout);
            more = itemView.findViewById(R.id.more);
            person_lin = itemView.findViewById(R.id.person_lin);
            sex_lin = itemView.findViewById(R.id.sex_lin);
        }
    }


}
