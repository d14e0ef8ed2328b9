/*
 * Shows the logged-in user's card: avatar, signature, nickname and a QR code made from the user
 * ID. The card can be shared as an image to WeChat chat or Moments, or saved to the gallery. Every
 * click first copies the rendered CardView into mBitmap, and the share or save step that follows
 * uses that copy.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.ZXingUtils;

public class BigCardView extends BaseView implements View.OnClickListener{
    private View mView;
    private ImageView mImage;
    private TextView mSignatureTxt;
    private TextView mNickname;
    private ImageView mQRcode;
    private CardView mCardView;
    private LayoutInflater mInflater;
    /**
     * Refreshed on every click, before any action, so it always shows the card as currently drawn.
     */
    private Bitmap mBitmap;
    public BigCardView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_bigcard, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mImage = findView(mView, R.id.img);
        mSignatureTxt = findView(mView, R.id.signature_txt);
        mNickname = findView(mView, R.id.nickname_txt);
        mQRcode = findView(mView, R.id.ercode_img);
        mCardView=findView(mView, R.id.cardview);
        findView(mView, R.id.wechat_layout).setOnClickListener(this);
        findView(mView, R.id.wechatfriend_layout).setOnClickListener(this);
        findView(mView, R.id.download_layout).setOnClickListener(this);
    }

    private void initData() {
        // With no logged-in user, the card keeps its layout defaults and no QR code is drawn.
        if (AppConfig.UserBean != null) {
            if (!TextUtils.isEmpty(AppConfig.UserBean.getHeadImage())) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(AppConfig.UserBean.getHeadImage()).apply(options).into(mImage);
            }
            if (!TextUtils.isEmpty(AppConfig.UserBean.getDeclaration())) {
                mSignatureTxt.setText(AppConfig.UserBean.getDeclaration());
            }
            if (!TextUtils.isEmpty(AppConfig.UserBean.getName())) {
                mNickname.setText(AppConfig.UserBean.getName());
            }
            if (!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                // The QR image is 160dp square converted to pixels; at a display density of 3.0
                // that is 480 by 480 pixels.
                mQRcode.setImageBitmap(new ZXingUtils().createQRImage(AppConfig.UserBean.getID(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, mContext.getResources().getDisplayMetrics()), null));
            }
        }
    }
    /**
     * type 1 targets WeChat chat and 2 targets Moments; any other value does nothing.
     */
    private void wechatShare(int type){
        if (type==1){
            CommonUtils.shareWxImage(mContext,mBitmap,Wechat.NAME,this);
        }else if (type==2){
            CommonUtils.shareWxImage(mContext,mBitmap,WechatMoments.NAME,this);
        }
    }
    private void downloadImage(){
        // insertImage returns the new image's URI as a string, or null when saving fails. The
        // title is the app name and the description is fixed text.
        String save_result= MediaStore.Images.Media.insertImage(mContext.getContentResolver(),mBitmap,mContext.getResources().getString(R.string.app_name),"分享");
        if (TextUtils.isEmpty(save_result)){
            showToast("保存失败");
        }else {
            showToast("保存成功");
        }
    }
    @Override
    public void onClick(View v) {
        // The drawing cache is on only long enough to copy it. createBitmap makes a separate
        // bitmap, so mBitmap stays usable after the cache is turned off.
        mCardView.setDrawingCacheEnabled(true);
        mBitmap = Bitmap.createBitmap(mCardView.getDrawingCache());
        mCardView.setDrawingCacheEnabled(false);
        switch (v.getId()){
            case R.id.wechat_layout:
                wechatShare(1);
                break;
            case R.id.wechatfriend_layout:
                wechatShare(2);
                break;
            case R.id.download_layout:
                downloadImage();
                break;
        }
    }
}
