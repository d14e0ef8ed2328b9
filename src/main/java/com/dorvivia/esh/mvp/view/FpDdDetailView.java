/*
 * Shows one order's detail screen. The order ID and status code come from the hosting activity's
 * intent, and the status label is set at once. The presenter fetches the rest and returns it
 * through getDetialSuccess. That method fills the top image, title, shipping-address block and
 * gift block, hides a whole block when its data is null and clears single fields that are empty.
 * setPresenter must be called before obtainRootView, because initData sends the request while the
 * view is being inflated.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.PyqImgGridtAdapter;
import com.dorvivia.esh.bean.AdressDdOutBean;
import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FpDdDetailContract;
import com.dorvivia.esh.mvp.presenter.FpDdDetailPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import java.util.ArrayList;

public class FpDdDetailView extends BaseView implements FpDdDetailContract.View {


    private FpDdDetailPresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;

    private ImageView mTopImg;
    private TextView mTitleTxt;
    private LinearLayout mAdressLin;
    private TextView mName;
    private TextView mPhone;
    private TextView mAdressDetail;
    private TextView mMoney;
    private LinearLayout mGiftLin;
    private TextView mContent;
    private TextView mTitleGift;
    private RecyclerView mRecycle;
    private TextView mState;   //订单状态

    /**
     * Read from the intent extra "ID"; the detail request is sent only when it is non-empty.
     */
    private String mId;
    private String mOrderState;


    public FpDdDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_fp_dingdan_detail,null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTopImg = findView(mView,R.id.img);
        mTitleTxt = findView(mView,R.id.title_1);
        mAdressLin = findView(mView,R.id.adress_lin);
        mName = findView(mView,R.id.name);
        mPhone = findView(mView,R.id.phone);
        mAdressDetail = findView(mView,R.id.adressdetail);
        mMoney = findView(mView,R.id.money);
        mGiftLin = findView(mView,R.id.gift_lin);
        mContent = findView(mView,R.id.content);
        mTitleGift = findView(mView,R.id.title_gift);
        mRecycle = findView(mView,R.id.recycle);
        mState = findView(mView,R.id.dingdan_state);
    }

    private void initData() {
        // The extras are read from mActivity's intent, so this view depends on the activity that
        // launched this screen.
        mId = mActivity.getIntent().getStringExtra("ID");
        mOrderState = mActivity.getIntent().getStringExtra("state");
        // With no user ID or no order ID nothing is requested, and everything except the status
        // label keeps the layout's defaults.
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mId)) {
            mPresenter.getDetial(AppConfig.UserBean.getID(),mId);
        }
        // A missing or empty state leaves the label's layout text unchanged, while any code
        // outside 1 to 5 blanks it.
        if(!TextUtils.isEmpty(mOrderState)) {
            if("1".equals(mOrderState)) {   //1:待付款；2：待发货； 3：待收货；4：订单已取消；5：订单已完成
                mState.setText("待付款");
            } else if("2".equals(mOrderState)) {
                mState.setText("待发货");
            } else if("3".equals(mOrderState)) {
                mState.setText("待收货");
            } else if("4".equals(mOrderState)) {
                mState.setText("订单已取消");
            } else if("5".equals(mOrderState)) {
                mState.setText("订单已完成");
            } else {
                mState.setText("");
            }
        }
    }

    public void setPresenter(FpDdDetailPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void getDetialSuccess(String ImageUrl, String Title, AdressDdOutBean bean, CanJiaOutBean giftBean) {
        //顶部图片
        if(!TextUtils.isEmpty(ImageUrl)) {
            // The placeholder shows while the image loads. With no URL, the image view keeps
            // whatever the layout gives it.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_img_default);
            Glide.with(mContext).load(ImageUrl).apply(options).into(mTopImg);
        }
        //标题
        if(!TextUtils.isEmpty(Title)) {
            mTitleTxt.setText(Title);
        }
        // A null address hides the whole block, while a non-null one shows it even when all of its
        // fields are empty.
        if(bean != null) {
            mAdressLin.setVisibility(View.VISIBLE);
            // Empty fields are set to "" so that text from an earlier call does not stay on
            // screen.
            if(!TextUtils.isEmpty(bean.getName())) {
                mName.setText("收货人：" + bean.getName());
            } else {
                mName.setText("");
            }
            if(!TextUtils.isEmpty(bean.getPhoneNumber())) {
                mPhone.setText(bean.getPhoneNumber());
            } else {
                mPhone.setText("");
            }
            if(!TextUtils.isEmpty(bean.getDetailAddress())) {
                mAdressDetail.setText("收货地址：" + bean.getDetailAddress());
            } else {
                mAdressDetail.setText("");
            }
        } else {
            mAdressLin.setVisibility(View.GONE);
        }
        if(giftBean != null) {
            mGiftLin.setVisibility(View.VISIBLE);
            // A missing amount is shown as "￥0.00" rather than a bare currency sign.
            if(!TextUtils.isEmpty(giftBean.getMoney())) {
                mMoney.setText("￥" + giftBean.getMoney());
            } else {
                mMoney.setText("￥0.00");
            }
            //规格描述
            if(!TextUtils.isEmpty(giftBean.getContent())) {
                // The description line is hidden when empty, so it takes no space in the gift
                // block.
                mContent.setText(giftBean.getContent());
                mContent.setVisibility(View.VISIBLE);
            } else {
                mContent.setText("");
                mContent.setVisibility(View.GONE);
            }
            //详情
            if(!TextUtils.isEmpty(giftBean.getTitle())) {
                mTitleGift.setText(giftBean.getTitle());
            } else {
                mTitleGift.setText("");
            }
            //图片
            ArrayList<String> imgs = new ArrayList<>();
            // Up to six image slots are collected in order and empty ones are skipped. For
            // example, if only images 1 and 3 are set, the grid shows two cells.
            if(!TextUtils.isEmpty(giftBean.getImage1())) {
                imgs.add(giftBean.getImage1());
            }
            if(!TextUtils.isEmpty(giftBean.getImage2())) {
                imgs.add(giftBean.getImage2());
            }
            if(!TextUtils.isEmpty(giftBean.getImage3())) {
                imgs.add(giftBean.getImage3());
            }
            if(!TextUtils.isEmpty(giftBean.getImage4())) {
                imgs.add(giftBean.getImage4());
            }
            if(!TextUtils.isEmpty(giftBean.getImage5())) {
                imgs.add(giftBean.getImage5());
            }
            if(!TextUtils.isEmpty(giftBean.getImage6())) {
                imgs.add(giftBean.getImage6());
            }
            if(imgs.size() > 0) {
                // Three columns, so five images fill one full row and part of a second.
                GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
                mRecycle.setLayoutManager(layoutmanager);
                // The count check adds the spacing decoration only once; without it each call
                // would stack another 3 dp gap, which dip2px converts to pixels.
                if(mRecycle.getItemDecorationCount() == 0) {
                    mRecycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext,3), 3));
                }
                mRecycle.setVisibility(View.VISIBLE);
                // A new adapter is set on each call with that call's images, replacing any grid
                // shown before.
                mRecycle.setAdapter(new PyqImgGridtAdapter(mContext, imgs, 2));
            } else {
                mRecycle.setVisibility(View.GONE);
            }
        } else {
            mGiftLin.setVisibility(View.GONE);
        }
    }
}
