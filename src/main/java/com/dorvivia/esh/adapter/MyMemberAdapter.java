/*
 * Feeds a ListView of members grouped by first letter, and reuses row views through a ViewHolder
 * kept in each view's tag. getView shows a letter header only on the first row of each group,
 * which it finds by a scan in getPositionForSection. The isEdit flag is fixed at construction and
 * picks one of two tap behaviours. In edit mode a tap toggles the checkbox and the bean's select
 * flag. Otherwise a tap passes the member's customer id to the listener from setOnItemClikLister,
 * which must be set before rows are tapped.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class MyMemberAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Every count, item and header lookup reads this list; it is held by reference and replaced
     * whole by setData.
     */
    private ArrayList<ShMemberOutBean> mList;
    private LayoutInflater mInflater;
    public interface OnItemClick {
        void itemMemberClick(String custId);
    }
    /**
     * Stays null until setOnItemClikLister runs, and is used only when not in edit mode.
     */
    private MyMemberAdapter.OnItemClick mClick;
    /**
     * Decides for every row whether the checkbox area shows and what a tap does.
     */
    private boolean mIsEdit;
    public MyMemberAdapter(Context mContext, ArrayList<ShMemberOutBean> mList, boolean isEdit) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);
        mIsEdit = isEdit;
    }
    public void setData(ArrayList<ShMemberOutBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
    public ArrayList<ShMemberOutBean> getData() {
        return mList;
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
        // The position serves as the id, so ids are not tied to members across setData calls.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up once per inflated row, and recycled rows get the same holder back
        // from the tag.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_member,null);
            holder = new ViewHolder();
            holder.mCatalog = convertView.findViewById(R.id.catalog);
            holder.mFriendName = convertView.findViewById(R.id.friendname);
            holder.mHeadimg = convertView.findViewById(R.id.head_img);
            holder.lin = convertView.findViewById(R.id.lin);
            holder.edit_layout = convertView.findViewById(R.id.edit_layout);
            holder.checkbox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShMemberOutBean mBean = mList.get(position);
        if (mBean != null) {
            String catalog = mBean.getFirstLetter();
            // Only the first row of a letter group shows the header. Example: letters A, A, B give
            // section positions 0, 0, 2, so rows 0 and 2 show headers and row 1 hides its header.
            // This needs the list sorted by letter and a non-null letter on the bean.
            if (position == getPositionForSection(catalog)) {
                holder.mCatalog.setVisibility(View.VISIBLE);
                holder.mCatalog.setText(mBean.getFirstLetter());
            } else {
                holder.mCatalog.setVisibility(View.GONE);
            }
            // A lead name is added in full-width brackets after the real name. With no real name
            // the text is blank, even when a lead name exists.
            if (!TextUtils.isEmpty(mBean.getRealName())) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(mBean.getRealName());
                if (!TextUtils.isEmpty(mBean.getLeadName())) {
                    buffer.append("（" + mBean.getLeadName() + "）");
                }
                holder.mFriendName.setText(buffer.toString().trim());
            } else {
                holder.mFriendName.setText("");
            }
            // With no head image the default drawable is set directly, so a recycled row drops the
            // previous member's picture.
            if (!TextUtils.isEmpty(mBean.getHeadImage())) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(mBean.getHeadImage()).apply(options).into(holder.mHeadimg);
            } else {
                holder.mHeadimg.setImageResource(R.drawable.icon_default);
            }
            if (mIsEdit) {
                holder.edit_layout.setVisibility(View.VISIBLE);
                // The check state is reset from the bean on every bind, because a recycled row
                // still carries the last member's state.
                if (mBean.isSelect()) {
                    holder.checkbox.setChecked(true);
                }else {
                    holder.checkbox.setChecked(false);
                }
                // The tap reads the checkbox, then writes both the checkbox and the bean, so the
                // view and the selection stay in step.
                holder.lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.checkbox.isChecked()) {
                            holder.checkbox.setChecked(false);
                            mBean.setSelect(false);
                        } else {
                            holder.checkbox.setChecked(true);
                            mBean.setSelect(true);
                        }
                    }
                });
            }else {
                holder.edit_layout.setVisibility(View.GONE);
                holder.lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClick.itemMemberClick(mBean.getCustID());
                    }
                });
            }
        }
        return convertView;
    }
    class ViewHolder {
        LinearLayout lin;
        CheckBox checkbox;
        LinearLayout edit_layout;
        TextView mCatalog;
        TextView mFriendName;
        RoundImageView mHeadimg;
    }
    public void setOnItemClikLister(MyMemberAdapter.OnItemClick click) {
        this.mClick = click;
    }
    /**
     * Returns the index of the first item whose letter equals catalog, or -1 if there is none.
     * Each call scans from the start, so every getView pays one scan.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getFirstLetter();
            if (catalog.equals(sortStr)) {
                return i;
            }
        }
        return -1;
    }
}
