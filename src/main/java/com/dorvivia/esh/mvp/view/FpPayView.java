/*
 * Drives a payment screen with two modes, chosen by the "isFree" intent extra. In fixed-price
 * mode, a unit price times a quantity set with plus and minus gives the total, and a shipping
 * address is required. In custom mode, the user types an amount or picks one from a grid of preset
 * amounts. The pay button places an order through the presenter; xiaDanSuccess then asks for an
 * Alipay order string, and getZfbInfoSuccess starts payment on a background thread once
 * permissions are granted. The result returns through mHandler on the constructing thread, and the
 * host must forward address-picker results to onActivityResult.
 */
package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ChooseAddressActivity;
import com.dorvivia.esh.adapter.FpMoneyAdapter;
import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.bean.MoneySelectBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FpPayContract;
import com.dorvivia.esh.mvp.presenter.FpPayPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PayResult;
import com.dorvivia.esh.utils.SpacesItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class FpPayView extends BaseView implements FpPayContract.View, View.OnClickListener, FpMoneyAdapter.OnItemClick {

    /**
     * Message code that links the payment thread's Message to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private FpPayPresenter mPresenter;
    private View           mView;
    private LayoutInflater mInflater;

    private TextView  mMoneyTxt;
    private TextView  mJianTxt;
    private TextView  mCenterTxt;
    private TextView  mJiaTxt;
    private TextView  mSumTxt;
    private Button    mButton;
    private TextView  mNameTxt;
    private TextView  mPhoneTxt;
    private TextView  mAdressTxt;
    private RelativeLayout mAdressRel;
    private LinearLayout   mNoAdress;
    private LinearLayout mLinNormal;
    private LinearLayout   mLinFree;
    private RecyclerView   mRecycle;
    private EditText mReMark;
    private EditText mMoneyIn;



    /**
     * Quantity: it starts at 1 in fixed-price mode, is forced to 0 in custom mode, and is always
     * sent to xiaDan as the order quantity.
     */
    private int    mNum = 1;
    /**
     * Amount sent to both xiaDan and getZfbInfo: unit price times mNum in fixed-price mode, or the
     * typed or picked amount in custom mode.
     */
    private double mSumMoney;
    private double mSingleMoney;
    /**
     * Set to "0" in custom mode and to the "ID" extra otherwise; no order is placed while this or
     * mItemIdStr is empty.
     */
    private String mIdStr;
    private String mItemIdStr;

    private RxPermissions mRxPermissions;
    /**
     * Request code used to start ChooseAddressActivity; onActivityResult only reacts to results
     * carrying this code.
     */
    private int mRequestCode = 1;
    /**
     * Stays empty until refreshAdress applies an address, and fixed-price payment is refused while
     * it is empty.
     */
    private String mAdressId="";
    private ArrayList<GetAddressOutBean> mList;
    /**
     * Raw preset amounts from the "money_default" extra, separated by "|".
     */
    private String mMoneyList;
    /**
     * One bean per preset amount, shared with mAdapter: selection flags are changed here and
     * pushed back with setData.
     */
    private ArrayList<MoneySelectBean> mListUse=new ArrayList<>();
    private FpMoneyAdapter mAdapter;
    private String mRemarkStr="";

    private boolean mIsFree;

    public FpPayView(Context context) {
        super(context);
    }

    /**
     * Must be called before obtainRootView, because initData may call mPresenter.getAddress
     * straight away in fixed-price mode.
     */
    public void setPresenter(FpPayPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {

        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.activity_pay, null);

        // initView must run first, because initData writes to the views it finds.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mMoneyTxt = findView(mView, R.id.money);
        mJianTxt = findView(mView, R.id.jian);
        mCenterTxt = findView(mView, R.id.txt);
        mJiaTxt = findView(mView, R.id.jia);
        mSumTxt = findView(mView, R.id.sum_money);
        mButton = findView(mView, R.id.btn);

        mNameTxt=findView(mView, R.id.name);
        mPhoneTxt=findView(mView, R.id.phone);
        mAdressTxt=findView(mView, R.id.adressdetail);
        mAdressRel=findView(mView, R.id.adress_rel);
        mNoAdress=findView(mView, R.id.no_adress);

        mLinNormal=findView(mView, R.id.lin_normal);
        mLinFree=findView(mView, R.id.lin_free);

        mRecycle=findView(mView, R.id.recyle);
        mReMark=findView(mView, R.id.remark);

        mMoneyIn=findView(mView, R.id.money_in);


        mJiaTxt.setOnClickListener(this);
        mJianTxt.setOnClickListener(this);
        mButton.setOnClickListener(this);

        findView(mView, R.id.adress).setOnClickListener(this);

    }

    private void initData() {
        mRxPermissions = new RxPermissions(mActivity);
        String money = mActivity.getIntent().getStringExtra("money");
        mItemIdStr=mActivity.getIntent().getStringExtra("ItemId");
        mMoneyList=mActivity.getIntent().getStringExtra("money_default");
        mIsFree=mActivity.getIntent().getBooleanExtra("isFree",false);
        // When "money" is missing, both amounts stay 0.0, so fixed-price payment is later stopped
        // by the mSumMoney <= 0 check.
        if (!TextUtils.isEmpty(money)) {
            mSingleMoney = Double.parseDouble(money);
            mSumMoney = Double.parseDouble(money);
        }
        if (mIsFree){
            // 自定义金额支付
            mLinFree.setVisibility(View.VISIBLE);
            mLinNormal.setVisibility(View.GONE);
            mButton.setText("立即支付");
            mIdStr="0";
            mNum=0;
            // 免费的不需要地址
            mAdressId="";
        }else {
            // 正常支付
            mLinFree.setVisibility(View.GONE);
            mLinNormal.setVisibility(View.VISIBLE);
            mIdStr=mActivity.getIntent().getStringExtra("ID");

            // Formats the amount to two decimals, e.g. 12.5 is shown as "¥12.50".
            mButton.setText("¥" + String.format("%.2f", mSingleMoney));
            mMoneyTxt.setText("¥" + String.format("%.2f", mSingleMoney));
            mSumTxt.setText("¥" + String.format("%.2f", mSingleMoney));
            if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                // Status 1 tells getAddressSuccess to apply the user's default address.
                mPresenter.getAddress(AppConfig.UserBean.getID(),1);
            }
        }


        // Presets are laid out three per row, with 3dp spacing between cells.
        GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecycle.setLayoutManager(layoutmanager);
        mRecycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext,3), 3));



        // 拆分出来选择的金额
        if (!TextUtils.isEmpty(mMoneyList)){
            // The "|" is escaped because split takes a regex, so "10|20|50" yields three beans,
            // all unselected.
            String[] split = mMoneyList.split("\\|");
            mListUse.clear();
            for (String item : split) {
                MoneySelectBean bean=new MoneySelectBean();
                bean.setMoney(item);
                bean.setSelect(false);
                mListUse.add(bean);
            }
            // The adapter exists only when presets were supplied; the text watcher and itemCkick
            // rely on that, and only the watcher checks for null.
            mAdapter=new FpMoneyAdapter(mContext,mListUse);
            mAdapter.setOnItemclick(this);
            mRecycle.setAdapter(mAdapter);
        }


        // 只有自定义金额的时候需要监听
        if (mIsFree) {
            mMoneyIn.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Typing any character deselects every preset and zeroes mSumMoney, so a
                    // preset picked earlier is not charged if the field is then emptied. Deleting
                    // the text down to empty changes nothing here.
                    if (editable.length() > 0) {
                        for (MoneySelectBean bean : mListUse) {
                            bean.setSelect(false);
                        }
                        if (mAdapter != null) {
                            mAdapter.setData(mListUse);
                            mSumMoney = 0;
                        }
                    }
                }
            });

            // 键盘弹出时把底部按钮高度设为0，键盘收起后恢复
            mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // The root shrinking by more than 1px (keyboard shown) collapses the pay
                    // button to zero height, and growing by more than 1px restores it to 44dp.
                    // Changes of 1px or less are ignored.
                    if (bottom - oldBottom < -1) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, 0);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        mButton.setLayoutParams(layoutParams);
                    } else if (bottom - oldBottom > 1) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.FILL_PARENT, CommonUtils.dip2px(mContext, 44));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        mButton.setLayoutParams(layoutParams);
                    }
                }
            });


        }
    }

    private void jian() {
        // Quantity never drops below 1; e.g. a price of 12.5 with mNum 3 goes to 2 and shows
        // "¥25.00".
        if (mNum <= 1) {
            showToast("不能再减少了哦");
            return;
        }
        mNum--;
        mSumMoney = mSingleMoney * mNum;
        mSumTxt.setText("¥" + String.format("%.2f", mSumMoney));
        mButton.setText("¥" + String.format("%.2f", mSumMoney));
        mCenterTxt.setText("" + mNum);
    }

    private void jia() {
        // There is no upper bound on quantity; e.g. a price of 12.5 with mNum going from 2 to 3
        // shows "¥37.50".
        mNum++;
        mSumMoney = mSingleMoney * mNum;
        mSumTxt.setText("¥" + String.format("%.2f", mSumMoney));
        mButton.setText("¥" + String.format("%.2f", mSumMoney));
        mCenterTxt.setText("" + mNum);
    }


    /**
     * 支付宝支付
     */
    private void payZfb(final String orderInfo) {

        // Payment proceeds only when the emitted Boolean is true; otherwise a denial toast is
        // shown and nothing is charged.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE).subscribe(
            new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // a new Thread rather than the caller's thread.
                                PayTask alipay = new PayTask(mActivity);

                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result map is handed to mHandler so that toasts and
                                // finishing the activity happen on the handler's thread, not the
                                // worker thread.
                                mHandler.sendMessage(msg);
                            }
                        };

                        new Thread(payRunnable).start();
                    } else {
                        ToastManage.s(mContext, "获取权限被拒绝");
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }
        );
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Any status other than "9000", including a cancelled payment, takes the
                    // failure branch and keeps the screen open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        ((Activity) mContext).finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jian:
                jian();
                break;
            case R.id.jia:
                jia();
                break;
            case R.id.btn:
                // 点击付款的时候才开始下单
                if (CommonUtils.isFastClick()){
                    if (mIsFree){
                        // In custom mode, a typed amount overrides any preset. The remark is read
                        // only here, so fixed-price orders send an empty remark.
                        String money=mMoneyIn.getText().toString();
                        mRemarkStr=mReMark.getText().toString();
                        if (!TextUtils.isEmpty(money)){
                            mSumMoney=Double.parseDouble(money);
                        }
                    }
                    if (!mIsFree&&TextUtils.isEmpty(mAdressId)){
                        showToast("请选择收货地址");
                        return;
                    }
                    // For example, a missing "money" extra, or an empty custom field with no
                    // preset picked, leaves 0 and stops the order here.
                    if (mSumMoney<=0){
                        showToast("金额必须大于0");
                        return;
                    }
                    // Without a logged-in user ID, the click does nothing, with no toast.
                    if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                        if (!TextUtils.isEmpty(mIdStr)&&!TextUtils.isEmpty(mItemIdStr)) {
                            // Order flow: place order, then xiaDanSuccess asks for the payment
                            // string, then getZfbInfoSuccess starts payment. The amount is sent as
                            // the 2-decimal text shown, e.g. "37.50".
                            mPresenter.xiaDan(AppConfig.UserBean.getID(),mItemIdStr,String.format(Locale.US, "%.2f", mSumMoney),mAdressId,mIdStr,""+mNum,mRemarkStr);
                        }
                    }

                }
                break;
            case R.id.adress:
                // The picked address comes back through onActivityResult, which the host activity
                // has to call.
                mActivity.startActivityForResult(new Intent(mContext, ChooseAddressActivity.class), mRequestCode);
                break;
        }
    }


    /**
     * Shows the address block and stores the ID sent with the order. Name and phone are only
     * overwritten when non-empty, and region and detail are joined with no separator, e.g. "A" and
     * "B" give "AB".
     */
    private void refreshAdress(GetAddressOutBean adress){
            mAdressRel.setVisibility(View.VISIBLE);
            mNoAdress.setVisibility(View.GONE);
        mAdressId=adress.getID();
            if (!TextUtils.isEmpty(adress.getName())) {
                mNameTxt.setText("收货人：" + adress.getName());
            }
            if (!TextUtils.isEmpty(adress.getPhoneNumber())) {
                mPhoneTxt.setText(adress.getPhoneNumber());
            }

            String adressEnd = "";
            if (!TextUtils.isEmpty(adress.getProvCityArea())) {
                adressEnd = adress.getProvCityArea();
            }

            if (!TextUtils.isEmpty(adress.getDetailAddress())) {
                adressEnd = adressEnd + adress.getDetailAddress();
            }



            mAdressTxt.setText("收货地址：" + adressEnd);
    }


    @Override
    public void getAddressSuccess(ArrayList<GetAddressOutBean> list, int inStatus) {
        // With status 1, the first address whose IsDefault is "1" is applied and the loop stops.
        // With status 2, the address whose ID equals mAdressId is re-applied. If nothing matches,
        // the address views are left as they are.
        mList=list;
        for (int i = 0; i <list.size() ; i++) {
            GetAddressOutBean adress = list.get(i);
            if (adress!=null){
                if (inStatus==1&&!TextUtils.isEmpty(adress.getIsDefault())&&"1".equals(adress.getIsDefault())){
                    refreshAdress(adress);
                    return;
                }else  if (inStatus==2){
                    if (!TextUtils.isEmpty(mAdressId)&&!TextUtils.isEmpty(adress.getID())&&adress.getID().equals(mAdressId)) {
                        refreshAdress(adress);

                    }
                }

            }
        }
    }

    @Override
    public void getZfbInfoSuccess(String orderInfo) {
        // Last step of the order chain: the server's order string goes straight into payZfb.
        payZfb(orderInfo);
    }

    @Override
    public void xiaDanSuccess(String oOrderNo) {
        if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
           if (!TextUtils.isEmpty(oOrderNo)){
               // Locale.US keeps a dot as the decimal separator, e.g. 37.5 becomes "37.50",
               // matching the text sent to xiaDan as long as mSumMoney is unchanged.
               mPresenter.getZfbInfo(AppConfig.UserBean.getID(),String.format(Locale.US, "%.2f", mSumMoney),oOrderNo,"zfb");
           }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 with a "data" extra applies the picked address directly. Any other result
        // for this request reloads the list with status 2, so edits to the current address are
        // shown.
        if (requestCode==mRequestCode&&resultCode==1) {
            if (data!=null) {
                GetAddressOutBean address = (GetAddressOutBean) data.getSerializableExtra("data");

                refreshAdress(address);
            }
        } else if (requestCode==mRequestCode){
            // 从编辑回来刷新地址
            if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                mPresenter.getAddress(AppConfig.UserBean.getID(),2);
            }
        }
    }

    @Override
    public void itemCkick(String money,int position) {
        // Presets only act in custom mode. Picking one sets the amount, clears the typed text, and
        // marks only the tapped position as selected.
        if (mIsFree){
            if (!TextUtils.isEmpty(money)){
                mSumMoney=Double.parseDouble(money);
                // Clearing the field fires afterTextChanged with length 0, which leaves the amount
                // just set from the preset untouched.
                mMoneyIn.setText("");
                for (int i = 0; i < mListUse.size(); i++) {
                    if (i == position) {
                        mListUse.get(i).setSelect(true);
                    } else {
                        mListUse.get(i).setSelect(false);
                    }
                }
                mAdapter.setData(mListUse);

                CommonUtils.closeKeybordText(mMoneyIn,mContext);
            }
        }
    }
}
