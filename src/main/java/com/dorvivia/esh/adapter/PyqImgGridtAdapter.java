/*
 * Shows a list of image URLs as square thumbnails and, on a tap, starts TestActivity with every
 * path in the list. The type given to the constructor picks a size rule. onCreateViewHolder
 * applies that rule, together with the list size, to each new cell. onBindViewHolder then loads
 * the URL through Glide and wires the tap. The list is held as given and is read on each bind and
 * each click.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.TestActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvivia.esh.R;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;

public class PyqImgGridtAdapter extends RecyclerView.Adapter<PyqImgGridtAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The caller's list itself, not a copy. Its size when a cell is created picks the single-image
     * size for types 1 and 3.
     */
    private ArrayList<String> mList;
    /**
     * Size rule for cells. Types 1, 2 and 3 set fixed square sizes. Any other value leaves the
     * size that item_imge_grid declares.
     */
    private int mType;


    public PyqImgGridtAdapter(Context context, ArrayList<String> data,int type) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = data;
        this.mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of item_imge_grid to be an ImageView, which also serves as
        // the holder's item view.
        ImageView view = (ImageView) mInflater.inflate(R.layout.item_imge_grid, parent, false);
        // Item size depends on the grid type and on the number of images
        if (mType == 1){
            if (mList.size()==1){
                int ivSize = ParaConfig.mScreenWidth / 2;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivSize, ivSize);
                view.setLayoutParams(params);
            }else {
                // Three cells share the width left after the margin. For example, a 1080-pixel
                // screen width and a 174-pixel result from dip2px give (1080 - 174) / 3 = 302
                // pixels per side.
                int ivSize = (ParaConfig.mScreenWidth - CommonUtils.dip2px(mContext,58)) / 3;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivSize, ivSize);
                view.setLayoutParams(params);
            }
        }else if(mType == 2){
            int ivSize = (ParaConfig.mScreenWidth - CommonUtils.dip2px(mContext,50)) / 3;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivSize, ivSize);
            view.setLayoutParams(params);

        }else if(mType == 3){
            if (mList.size()==1){
                int ivSize = CommonUtils.dip2px(mContext,100);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivSize, ivSize);
                view.setLayoutParams(params);
            }else {
                int ivSize = CommonUtils.dip2px(mContext,64);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ivSize, ivSize);
                view.setLayoutParams(params);
            }
        }
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String url = mList.get(position);
        if (!TextUtils.isEmpty(url)){
            // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk. The
            // placeholder shows until the load ends.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_img_default);
            Glide.with(mContext).load(url).apply(options).into(holder.img);

        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every path in list order is wrapped as a LocalMedia, and the index captured at
                // bind time goes along as the "position" extra.
                ArrayList<LocalMedia> medias = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    LocalMedia bean = new LocalMedia();
                    bean.setPath(mList.get(i));
                    medias.add(bean);
                }
                mContext.startActivity(new Intent(mContext, TestActivity.class).putExtra("data",medias).putExtra("position",position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_image);

        }
    }


}
