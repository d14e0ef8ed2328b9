/*
 * Shows the detail of either a notice (type 1) or a report (type 2), chosen by the intent extra
 * "type", which decides the layout to inflate and the fields to bind. initData takes the intent
 * "ID" and asks the presenter for the detail, passing the type along. The presenter answers
 * through getNoticeDetailSuccess or getHuiBaoDetailSuccess. Report attachments become tappable
 * rows, and a tap opens a confirm dialog that checks storage permission and then downloads the
 * file. setPresenter must be called before obtainRootView, because initData calls mPresenter.
 */
package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.ShHbFjOutBean;
import com.dorvivia.esh.bean.ShNoDetailOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ShNoticeDetailContract;
import com.dorvivia.esh.mvp.presenter.ShNoticeDetailPresenter;
import com.dorvivia.esh.utils.AppInnerDownLoder;
import com.dorvivia.esh.utils.DialogUtils;
import com.dorvivia.esh.weight.RoundImageView;

import java.util.ArrayList;

public class ShNoticeDetailView extends BaseView implements ShNoticeDetailContract.View {

    private View mView;
    private int mType;
    private String mId;
    private LayoutInflater mInflater;
    private RoundImageView mHead;
    private TextView mName;
    private TextView mLead;
    private TextView mPhone;
    private TextView mTitleNo;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mContent;
    private RoundImageView mHbHead;
    private TextView mHbTitle;
    private TextView mHbContent;
    private LinearLayout mAddLin;
    private ArrayList<ShHbFjOutBean> mListUse = new ArrayList<>();

    private ShNoticeDetailPresenter mPresenter;

    public ShNoticeDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // Read before inflating, because the layout and the set of bound views both depend on it.
        mType = mActivity.getIntent().getIntExtra("type",0);
        if (mType == 1){
            mView = mInflater.inflate(R.layout.activity_sh_notice_detail, null);
        }else if (mType == 2){
            mView = mInflater.inflate(R.layout.activity_sh_huibao_detail, null);
        }
        initView();
        initData();
        return mView;
    }

    private void initView() {
        if (mType == 1) {
            mHead = findView(mView, R.id.head);
            mName = findView(mView, R.id.name);
            mLead = findView(mView, R.id.lead);
            mPhone = findView(mView, R.id.phone);
            mTitleNo = findView(mView, R.id.title_no);
            mStartTime = findView(mView, R.id.start_time);
            mEndTime = findView(mView, R.id.end_time);
            mContent = findView(mView, R.id.content);
        }else if (mType == 2){
            // Both layouts use the head and content IDs, but here they fill the report-only
            // fields, so only the field set matching mType is non-null.
            mHbHead = findView(mView, R.id.head);
            mHbTitle = findView(mView, R.id.title_huibao);
            mHbContent = findView(mView, R.id.content);
            mAddLin = findView(mView, R.id.add_lin);
        }
    }

    private void initData(){
        //传递过来的id
        mId = mActivity.getIntent().getStringExtra("ID");
        // No request is made unless there is a signed-in user ID and a non-empty detail ID.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mId)){
            mPresenter.getDetail(AppConfig.UserBean.getID(), mId,mType);
        }
    }

    public void setPresenter(ShNoticeDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 通知详情
     * @param bean
     */
    @Override
    public void getNoticeDetailSuccess(ShNoDetailOutBean bean) {
        // Each field is set only when its value is non-empty, so missing values leave the layout's
        // defaults in place.
        if (bean != null){
            if (!TextUtils.isEmpty(bean.getHeadImage())){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(bean.getHeadImage()).apply(options).into(mHead);
            }
            if (!TextUtils.isEmpty(bean.getRealName())){
                mName.setText(bean.getRealName());
            }
            if (!TextUtils.isEmpty(bean.getLeadName())){
                // The lead name is wrapped in parentheses, for example "Ops" becomes "(Ops)".
                mLead.setText("("+bean.getLeadName()+")");
            }
            if (!TextUtils.isEmpty(bean.getPhoneNumber())){
                mPhone.setText(bean.getPhoneNumber());
            }
            if (!TextUtils.isEmpty(bean.getTitle())){
                mTitleNo.setText(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getStartTime())){
                // Dashes in the time become slashes, for example "yyyy-MM-dd" shows as
                // "yyyy/MM/dd", after a fixed label.
                mStartTime.setText("开始时间：" + bean.getStartTime().replaceAll("-", "/"));
            }
            if (!TextUtils.isEmpty(bean.getEndTime())){
                mEndTime.setText("结束时间：" + bean.getEndTime().replaceAll("-", "/"));
            }
            if (!TextUtils.isEmpty(bean.getContent())){
                mContent.setText(bean.getContent());
            }
        }
    }

    /**
     * 汇报详情
     * @param bean
     */
    @Override
    public void getHuiBaoDetailSuccess(ShNoDetailOutBean bean, ArrayList<ShHbFjOutBean> fjlist) {
        if (bean != null){
            if (!TextUtils.isEmpty(bean.getHeadImage())){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default);
                Glide.with(mContext).load(bean.getHeadImage()).apply(options).into(mHbHead);
            }
            if (!TextUtils.isEmpty(bean.getRealName())){
                // The header is the real name followed by a fixed suffix.
                mHbTitle.setText(bean.getRealName() + "的汇报");
            }
            if (!TextUtils.isEmpty(bean.getContent())){
                mHbContent.setText(bean.getContent());
            }
            // The list and the container are cleared first, so a repeated callback rebuilds the
            // attachment rows instead of adding duplicates.
            mListUse.clear();
            mAddLin.removeAllViews();
            if (fjlist != null && fjlist.size() > 0) {
                mListUse.addAll(fjlist);
            }
            for (int i = 0; i < mListUse.size(); i++) {
                // Declared final so the row's click listener can capture this attachment.
                final ShHbFjOutBean fjBean = mListUse.get(i);
                View itemView = mInflater.inflate(R.layout.item_huibao_img, null);
                ImageView img = findView(itemView, R.id.img);
                TextView name = findView(itemView, R.id.name);
                TextView room = findView(itemView, R.id.room);
                // A null attachment still gets an empty row, but one with no click handler.
                if (fjBean != null){
                    if (!TextUtils.isEmpty(fjBean.getFileUrl())){
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.icon_img_default);
                        Glide.with(mContext).load(fjBean.getFileUrl()).apply(options).into(img);
                    }

                    if (!TextUtils.isEmpty(fjBean.getFileName())){
                        name.setText(fjBean.getFileName());
                    }
                    if (!TextUtils.isEmpty(fjBean.getFileSize())){
                        room.setText(fjBean.getFileSize());
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only attachments with a URL offer the download dialog.
                            if (!TextUtils.isEmpty(fjBean.getFileUrl())){
                                notice(fjBean.getFileUrl(),fjBean.getFileName());
                            }
                        }
                    });
                }
                mAddLin.addView(itemView);
            }
        }
    }

    /**
     * Confirms before downloading. Cancel only dismisses the dialog. Confirm dismisses it and
     * downloads if write-storage permission is already granted; otherwise it requests the
     * permission with request code 3 and starts no download, so the user has to tap again after
     * granting it.
     */
    public void notice(final String fileUrl, final String fileName) {
        try {
            View noticeview = mInflater.inflate(R.layout.dialog_notice, null);
            TextView cancle = noticeview.findViewById(R.id.cancle);
            TextView sure = noticeview.findViewById(R.id.login);
            TextView content = noticeview.findViewById(R.id.cotent);
            content.setText("确认下载此文件？");
            sure.setText("确认");
            final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, noticeview, false, false);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        AppInnerDownLoder.downLoadFile(mContext, fileUrl,fileName);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
