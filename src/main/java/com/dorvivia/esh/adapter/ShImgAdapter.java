/*
 * Shows a list of image URLs, one ImageView per entry, loading each with Glide. An empty URL shows
 * the default drawable without a Glide request. A tap on any image rebuilds LocalMedia objects
 * from every current URL and starts TestActivity with all of them plus the tapped index, so the
 * viewer receives the whole set rather than one image.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.luck.picture.lib.TestActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 商会环境图片（横向列表），点击全屏查看
 */
public class ShImgAdapter extends RecyclerView.Adapter<ShImgAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> mList;

    public ShImgAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Null becomes an empty list, so getItemCount and onBindViewHolder need no null check; a
        // list that is given is kept by reference.
        this.mList = list != null ? list : new ArrayList<String>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shared_item_sh_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String url = mList.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_img_default);
        // Empty or null URLs skip Glide and set the placeholder directly.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).apply(options).into(holder.img);
        } else {
            holder.img.setImageResource(R.drawable.icon_img_default);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each URL becomes a LocalMedia with only its path set; tapping the third image
                // sends all entries and position 2, the index from bind time.
                ArrayList<LocalMedia> medias = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    LocalMedia bean = new LocalMedia();
                    bean.setPath(mList.get(i));
                    medias.add(bean);
                }
                // The list goes under the key data and the index under the key position.
                mContext.startActivity(new Intent(mContext, TestActivity.class).putExtra("data", medias).putExtra("position", position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.sh_img);
        }
    }
}
