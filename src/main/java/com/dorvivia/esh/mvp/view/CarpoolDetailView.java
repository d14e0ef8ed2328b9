/*
 * Shows one carpool posting and drives its single action button. obtainRootView inflates the
 * layout, binds the widgets and, using the "ID", "type" and "CustID" intent extras, asks the
 * presenter for the posting. getPingCheDetailSuccess fills the text fields, keeps the bean and
 * calls getdatas to set the button from the posting's state. onClick then either ends the carpool
 * through the presenter or dials the posting's phone number, and endOrderSuccess and
 * onRequestPermissionsResult complete those two paths. setPresenter must be called before
 * obtainRootView, because initData uses the presenter right away.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.CarpoolDetailOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.CarpoolDetailContract;
import com.dorvivia.esh.mvp.presenter.CarpoolDetailPresenter;
import com.dorvivia.esh.utils.CommonUtils;

public class CarpoolDetailView extends BaseView implements CarpoolDetailContract.View,View.OnClickListener{
    private LayoutInflater mInflater;
    private View mView;
    private CarpoolDetailPresenter mPresenter;
    /**
     * Last detail bean received. onClick reads its phone number, so no call is made until a
     * non-null result has arrived.
     */
    private CarpoolDetailOutBean mBean;
    private TextView mStartAdress; //出发地址
    private TextView mStartDetail; //出发详细信息
    private TextView mStartTime; //出发时间
    private TextView mEndAdress; //目的地址
    private TextView mEndDetail; //目的详细信息
    private TextView mEndTime; //结束时间
    private TextView mPeopleNo; //拼车人数
    private TextView mName; //车主名字
    private TextView mRemark; //备注
    private Button mBtn; //按钮
    private String mID;
    /**
     * Value of the "type" extra. "1" selects the own-posting branch in getdatas and onClick, and
     * any other non-empty value selects the other-posting branch. An empty value leaves the button
     * untouched.
     */
    private String mType;
    private String mCustID; //下单人ID
    /**
     * Number last dialed, kept so onRequestPermissionsResult can dial it again after request code
     * 1 is granted.
     */
    private String mPhoneNo;

    public CarpoolDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_carpool_detail, null);
        // The widgets are bound before the request is sent, so the success callback finds them
        // set.
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mStartAdress = findView(mView,R.id.start_adress);
        mStartDetail = findView(mView,R.id.start_detail);
        mStartTime = findView(mView,R.id.start_time);
        mEndAdress = findView(mView,R.id.end_adress);
        mEndDetail = findView(mView,R.id.end_detail);
        mEndTime = findView(mView,R.id.end_time);
        mPeopleNo = findView(mView,R.id.people_no);
        mName = findView(mView,R.id.name);
        mRemark = findView(mView,R.id.remark);
        mBtn = findView(mView,R.id.btn);
        // The view handles its own button click; onClick dispatches by view ID.
        mBtn.setOnClickListener(this);
    }

    private void initData(){
        // mActivity comes from BaseView and must already be set at this point. The three extras
        // decide whether a request is made and how the button behaves.
        mID = mActivity.getIntent().getStringExtra("ID");
        mType = mActivity.getIntent().getStringExtra("type");
        mCustID = mActivity.getIntent().getStringExtra("CustID");
        // No request is made without a logged-in user ID and a posting ID, so the screen keeps the
        // layout's own texts.
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mID)){
            mPresenter.getPingCheDetail(AppConfig.UserBean.getID(),mID);
        }
    }

    public void setPresenter(CarpoolDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getPingCheDetailSuccess(CarpoolDetailOutBean out) {
        // Stored before the null check, so a null result also clears any earlier bean and disables
        // dialing in onClick.
        mBean = out;
        if(out != null){
            // Each field is written only when it is non-empty; an empty value keeps whatever the
            // layout already shows.
            if(!TextUtils.isEmpty(out.getOutProvinceCityArea())){
                mStartAdress.setText(out.getOutProvinceCityArea());
            }
            if(!TextUtils.isEmpty(out.getOutAddressDetail())){
                mStartDetail.setText(out.getOutAddressDetail());
            }
            if(!TextUtils.isEmpty(out.getStartTime())){
                String time = "";
                // Keeps the first 16 characters, e.g. "2019-05-01 08:30:00" becomes "2019-05-01
                // 08:30"; strings of 16 characters or fewer are shown unchanged.
                if(out.getStartTime().length() > 16){
                    time = out.getStartTime().substring(0,16);
                }else{
                    time = out.getStartTime();
                }
                mStartTime.setText(time);
            }
            if(!TextUtils.isEmpty(out.getGoProvinceCityArea())){
                mEndAdress.setText(out.getGoProvinceCityArea());
            }
            if(!TextUtils.isEmpty(out.getGoAddressDetail())){
                mEndDetail.setText(out.getGoAddressDetail());
            }
            // Same 16-character cut as the start time.
            if(!TextUtils.isEmpty(out.getEndTime())){
                String time = "";
                if(out.getEndTime().length() > 16){
                    time = out.getEndTime().substring(0,16);
                }else{
                    time = out.getEndTime();
                }
                mEndTime.setText(time);
            }
            // The count is inserted as text, e.g. "3" gives "可乘3人".
            if(!TextUtils.isEmpty(out.getPeopleCount())){
                mPeopleNo.setText("可乘"+out.getPeopleCount()+"人");
            }
            if(!TextUtils.isEmpty(out.getContacts())){
                mName.setText("车主："+out.getContacts());
            }
            // An empty remark hides the whole row instead of showing a bare label.
            if(!TextUtils.isEmpty(out.getRemark())){
                mRemark.setText("备注："+out.getRemark());
                mRemark.setVisibility(View.VISIBLE);
            }else{
                mRemark.setVisibility(View.GONE);
            }
            getdatas(mBean.getItemState());
        }
    }

    /**
     * Sets the button's text, enabled state and colors from the posting state, where "2" means
     * closed. For type "1", an empty state leaves the button as it is; "2" gives a gray, disabled
     * "已结束", and any other value an enabled "结束拼车". For other types, when the logged-in user ID
     * equals mCustID the same two outcomes apply, but a null or empty state counts as not closed.
     * When the IDs differ, the button becomes an enabled "联系车主".
     */
    public void getdatas(String state){
        if(!TextUtils.isEmpty(mType)){
            if(mType.equals("1")){ //我发布的
                if(!TextUtils.isEmpty(state)){
                    if(state.equals("2")){ //已经截单
                        mBtn.setText("已结束");
                        mBtn.setClickable(false);
                        mBtn.setEnabled(false);
                        mBtn.setBackgroundResource(R.drawable.rectangle_gray);
                        mBtn.setTextColor(Color.parseColor("#999999"));
                    }else{
                        mBtn.setText("结束拼车");
                        mBtn.setClickable(true);
                        mBtn.setEnabled(true);
                        mBtn.setBackgroundResource(R.drawable.shap_button);
                        mBtn.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }else{ //别人发布的
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mCustID) && AppConfig.UserBean.getID().equals(mCustID)){
                    //如果下单人和登录人一样的话
                    if("2".equals(state)){ //已经截单
                        mBtn.setText("已结束");
                        mBtn.setClickable(false);
                        mBtn.setEnabled(false);
                        mBtn.setBackgroundResource(R.drawable.rectangle_gray);
                        mBtn.setTextColor(Color.parseColor("#999999"));
                    }else{
                        mBtn.setText("结束拼车");
                        mBtn.setClickable(true);
                        mBtn.setEnabled(true);
                        mBtn.setBackgroundResource(R.drawable.shap_button);
                        mBtn.setTextColor(Color.parseColor("#ffffff"));
                    }
                }else{
                    mBtn.setText("联系车主");
                    mBtn.setClickable(true);
                    mBtn.setEnabled(true);
                    mBtn.setBackgroundResource(R.drawable.shap_button);
                    mBtn.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }

    @Override
    public void endOrderSuccess() {
        // Switches the button to the closed look locally instead of reloading the posting, so the
        // other fields keep their earlier values.
        mBtn.setText("已结束");
        mBtn.setClickable(false);
        mBtn.setEnabled(false);
        mBtn.setBackgroundResource(R.drawable.rectangle_gray);
        mBtn.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Called with the permission outcome. Only request code 1 with a granted first result dials
     * mPhoneNo again.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                CommonUtils.playPhone(mContext,mPhoneNo,1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The branches mirror getdatas, so the action matches the label shown. A closed posting
        // never reaches this point, because getdatas disabled its button and a disabled button
        // delivers no clicks.
        switch (v.getId()){
            case R.id.btn:
                if(!TextUtils.isEmpty(mType)) {
                    if (mType.equals("1")) { //我发布的
                        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mID)) {
                            mPresenter.endOrder(AppConfig.UserBean.getID(), mID);
                        }
                    } else { //别人发布的
                        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mCustID) && AppConfig.UserBean.getID().equals(mCustID)) {
                            //如果下单人和登录人一样的话
                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mID)) {
                                mPresenter.endOrder(AppConfig.UserBean.getID(), mID);
                            }
                        } else {
                            //拨打电话
                            if (mBean != null && !TextUtils.isEmpty(mBean.getPhoneNumber())) {
                                // Saved before dialing, so a permission prompt can be followed by
                                // a retry with the same number.
                                mPhoneNo = mBean.getPhoneNumber();
                                CommonUtils.playPhone(mContext, mPhoneNo, 1);
                            }
                        }
                    }
                }
                break;
        }
    }
}
