/*
 * ListView adapter that shows friends grouped by first letter. A letter header appears above the
 * first friend of each letter, and each row shows the name, avatar, phone number and declaration.
 * A tap on a row reports the friend's ID. Rows are reused through a holder stored in the view's
 * tag. Headers come out right only when the list is sorted by first letter, because
 * getPositionForSection returns the first match it finds scanning from the start.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.MyFriendsOutBean;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class MyFriendsAdapter extends BaseAdapter {
    private ArrayList<MyFriendsOutBean> mList;
    private OnItemClick mClick;
    private LayoutInflater mInflater;
    private Context mContext;

    public MyFriendsAdapter(Context mContext, ArrayList<MyFriendsOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Swaps in the whole list and redraws the ListView; header positions are worked out again on
     * each getView call.
     */
    public void setData(ArrayList<MyFriendsOutBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is created only when the ListView has no view to reuse. The holder is kept in the
        // row's tag so that reused rows skip the findViewById lookups.
        if (view == null){
            view = mInflater.inflate(R.layout.item_myfriends,null);
            holder = new ViewHolder();
            holder.mCatalog = view.findViewById(R.id.catalog);
            holder.mFriendName = view.findViewById(R.id.friendname);
            holder.mHeadimg = view.findViewById(R.id.head_img);
            holder.phonenumber = view.findViewById(R.id.phonenumber);
            holder.declaration = view.findViewById(R.id.declaration);
            holder.lin = view.findViewById(R.id.lin);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry skips the bind, so a reused row keeps the previous friend's content.
        final MyFriendsOutBean mBean = mList.get(position);
        if (mBean != null){
            // For example, with first letters a, a, b, position 0 shows header A, position 1 shows
            // none and position 2 shows B. The letter is used without a null check.
            String catalog = mBean.getFirstLetter();
            // show the letter header only on the first item of its section
            if (position == getPositionForSection(catalog)){
                holder.mCatalog.setVisibility(View.VISIBLE);
                holder.mCatalog.setText(mBean.getFirstLetter().toUpperCase());
            }else {
                holder.mCatalog.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mBean.getName())){
                holder.mFriendName.setText(mBean.getName());
            }else {
                holder.mFriendName.setText("");
            }
            // With no head image the earlier load is cleared, which puts its placeholder back, so a
            // recycled row doesn't keep the previous friend's picture.
            if (!TextUtils.isEmpty(mBean.getHeadImage())){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(mBean.getHeadImage()).apply(options).into(holder.mHeadimg);

            }else {
                Glide.with(mContext).clear(holder.mHeadimg);
            }
            if (!TextUtils.isEmpty(mBean.getPhoneNumber())){
                holder.phonenumber.setText(mBean.getPhoneNumber());
            }else {
                holder.phonenumber.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getDeclaration())){
                holder.declaration.setText(mBean.getDeclaration());
            }else {
                holder.declaration.setText("");
            }

            // A new listener is attached on each call so that the captured bean is the friend this
            // row now shows.
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.itemTypeClick(mBean.getID());
                }
            });
        }
        return view;
    }
      public void setOnItemClikLister(OnItemClick mClick){
        this.mClick = mClick;
      }

      class ViewHolder{
        TextView mCatalog,mFriendName,phonenumber,declaration;
        RoundImageView mHeadimg;
        LinearLayout lin;
      }
    /**
     * Scans from the start, comparing without regard to case, and returns the index of the first
     * friend whose first letter matches, or -1 if none does. The scan is linear and runs once per
     * getView call. catalog must not be null, because equalsIgnoreCase is called on it.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }
      /**
       * Gets the tapped friend's ID.
       */
      public interface OnItemClick{
          void itemTypeClick(String id);
      }
}
