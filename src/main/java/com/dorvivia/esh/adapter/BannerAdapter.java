/*
 * Feeds banner images to a ViewPager as an endless loop. It reports Integer.MAX_VALUE pages and
 * maps each page position onto the list by modulo, so the banners repeat. Each page is a new
 * ImageView filled by Glide with a default placeholder; it is added to the container in
 * instantiateItem and removed again in destroyItem. A banner with a non-empty jump URL opens that
 * URL in WebViewActivity when tapped.
 */
package com.dorvivia.esh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.bean.BannerOutBean;

import java.util.List;

/**
 * Banner适配器
 */
public class BannerAdapter extends PagerAdapter {
    private List<BannerOutBean> list;
    private Context mContext;
    private LayoutInflater mInflater;

    public BannerAdapter(Context context, List<BannerOutBean> list) {
        super();
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Lets paging go on practically without end. The list must not be empty, because
        // instantiateItem takes the position modulo its size.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setAdjustViewBounds(true);
        String url = "";
        // With three banners, position 7 gives 7 % 3 = 1, which is the second banner.
        final BannerOutBean bean = list.get(position % list.size());
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                url = bean.getImageUrl();
            }
            if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                final String stepUrl = bean.getJumpUrl();
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rightClick(stepUrl);
                    }
                });
            }
        }
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_banner);
        Glide.with(mContext).load(url).apply(options).into(iv);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(iv);
        return iv;
    }

    /**
     * 打开跳转链接
     */
    public void rightClick(String stepUrl) {
        if (!TextUtils.isEmpty(stepUrl)) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", stepUrl));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
