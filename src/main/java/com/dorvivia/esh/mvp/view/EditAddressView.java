/*
 * Drives an address form whose mode comes from the launching intent's "type" extra: 1 returns the
 * chosen region plus detail text to the caller, 2 submits a new address, and 3 edits one passed in
 * as "data". Tapping the region row opens a popup with three cascading wheels (province, city,
 * county) filled from an XML asset. When an upper wheel stops scrolling, the wheels below it are
 * rebuilt, and the county step keeps mCountryCode matched to the selected county. RightClick
 * validates the form and hands the fields to the presenter, whose success callbacks finish the
 * activity. The default-address switch state lives only in the toggle image's content description,
 * "on" or "off".
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.bean.AdressBean;
import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.AddEditAddressContract;
import com.dorvivia.esh.mvp.presenter.AddEditAddressPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PopWindowUtil;
import com.dorvivia.esh.utils.PullUtil;
import com.dorvivia.esh.weight.wheelweight.CalendarTextAdapter;
import com.dorvivia.esh.weight.wheelweight.OnWheelChangedListener;
import com.dorvivia.esh.weight.wheelweight.OnWheelScrollListener;
import com.dorvivia.esh.weight.wheelweight.WheelView;

import java.util.ArrayList;
import java.util.List;

public class EditAddressView extends BaseView implements
                View.OnClickListener, AddEditAddressContract.View {
        /**
         * Set through setPresenter and used only when submitting in mode 2 or 3, so it must be set
         * before RightClick runs in those modes.
         */
        private AddEditAddressPresenter mPresenter;
        private TextView mAddressTxt;//地址
        private EditText mAddressDetailEt;//详细地址
        /**
         * Default-address toggle; its content description ("on"/"off") is the state read on click
         * and at submit, and the drawable is always changed together with it.
         */
        private ImageView mImg;
        private View mView;
        private PopupWindow mProvincePop;//pop
        private CalendarTextAdapter mProvinceAdapter;//省
        private CalendarTextAdapter mCityAdapter;//城市
        private CalendarTextAdapter mCountyAdapter;//县
        /**
         * Province tree parsed from adress.xml, reloaded each time the picker opens; each province
         * holds its cities and each city holds its counties.
         */
        private List<AdressBean> mAdressList;
        private WheelView mPrvinceWheel;//省
        private WheelView mCityWheel;//市
        private WheelView mCountyWheel;//区县
        /**
         * Cities of the province at the current province index; written by province() and the
         * province scroll listener, read by city() and the city scroll listener.
         */
        private List<AdressBean.CityBean> mNowCityList;
        /**
         * Counties of the current city; read by county() and by the county scroll listener to get
         * names and codes by wheel position.
         */
        private List<AdressBean.CountyBean> mNowCountyList;
        /**
         * Text sizes passed to every wheel adapter and to CommonUtils.setTextviewSize when a wheel
         * settles.
         */
        private int mMaxTextSize = 24;
        private int mMinTextSize = 14;
        /**
         * The selected names survive between picker openings, so each wheel reopens at the
         * previous name if it is still in its list, otherwise at index 0.
         */
        private String mSelectProvince = "";//省
        private String mSelectCity = "";//市
        private String mSelectCounty = "";//区县
        /**
         * Area code of the chosen county, sent with both add and edit; adding refuses to submit
         * while it is empty.
         */
        private String mCountryCode = "";//地区编码
        /**
         * From the intent "type" extra: 1 picks a region only, 2 adds, 3 edits; any other value
         * leaves both layouts as inflated and makes RightClick do nothing after closing the
         * keyboard.
         */
        private int mType;//类型
        private GetAddressOutBean mEditBean;//编辑的那个地址
        private TextView mNameTxt;//姓名
        private TextView mPhoneTxt;//电话
        private LinearLayout mTopLayout;
        private RelativeLayout mBottomLayout;

        public EditAddressView(Context context) {
                super(context);
        }

        private LayoutInflater mInflater = LayoutInflater.from(mContext);
        @Override
        public View obtainRootView() {
                // Views are looked up before initData runs, because initData sets visibility and
                // prefills those same views.
                mView = mInflater.inflate(R.layout.activity_edit_address, null);
                initView();
                initData();
                return mView;
        }

        //初始化视图控件
        private void initView() {
                mAddressTxt = findView(mView, R.id.address_txt);
                mAddressDetailEt = findView(mView, R.id.address_detail);
                mTopLayout = findView(mView, R.id.top_layout);
                mBottomLayout = findView(mView, R.id.bottom_relay);
                mNameTxt = findView(mView, R.id.name_txt);
                mPhoneTxt = findView(mView, R.id.phone_txt);
                mImg = findView(mView, R.id.img);
                mImg.setOnClickListener(this);
                findView(mView, R.id.address_layout).setOnClickListener(this);
        }

        private void initData(){
                // Mode 1 hides the top and bottom sections because only the region and detail text
                // are returned; modes 2 and 3 show them.
                mType = mActivity.getIntent().getIntExtra("type", 0);
                if (1 ==mType) {
                        mTopLayout.setVisibility(View.GONE);
                        mBottomLayout.setVisibility(View.GONE);
                } else if (mType == 2) {
                        mTopLayout.setVisibility(View.VISIBLE);
                        mBottomLayout.setVisibility(View.VISIBLE);
                } else if (mType == 3) {
                        mTopLayout.setVisibility(View.VISIBLE);
                        mBottomLayout.setVisibility(View.VISIBLE);
                        // Mode 3 prefills from the serialized bean; each field is set only when
                        // its value is non-empty, otherwise the layout's own text stays.
                        mEditBean = (GetAddressOutBean) mActivity.getIntent().getSerializableExtra("data");
                        if (mEditBean != null) {
                                if (!TextUtils.isEmpty(mEditBean.getName())) mNameTxt.setText(mEditBean.getName());
                                if (!TextUtils.isEmpty(mEditBean.getPhoneNumber())) mPhoneTxt.setText(mEditBean.getPhoneNumber());
                                if (!TextUtils.isEmpty(mEditBean.getProvCityArea())) mAddressTxt.setText(mEditBean.getProvCityArea());
                                if (!TextUtils.isEmpty(mEditBean.getDetailAddress())) mAddressDetailEt.setText(mEditBean.getDetailAddress());
                                // "1" turns the toggle on, any other non-empty value turns it off;
                                // an empty value leaves the toggle as the layout defines it.
                                if (!TextUtils.isEmpty(mEditBean.getIsDefault())) {
                                        if("1".equals(mEditBean.getIsDefault())){
                                                mImg.setImageResource(R.drawable.icon_on);
                                                mImg.setContentDescription("on");
                                        }else {
                                                mImg.setImageResource(R.drawable.icon_off);
                                                mImg.setContentDescription("off");
                                        }
                                }
                                if (mEditBean != null && !TextUtils.isEmpty(mEditBean.getAreaCode())){
                                        // Keeping the stored area code lets an edit be submitted
                                        // without reopening the picker.
                                        mCountryCode = mEditBean.getAreaCode();
                                }
                        }
                }
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.address_layout:
                                //打开地址选择pop
                                CommonUtils.closeKeybordText(mAddressTxt,mContext);
                                cityClick();
                                break;
                        case R.id.img:
                                CommonUtils.closeKeybordText(mAddressTxt,mContext);
                                // Any description other than "off", including "on", switches the
                                // toggle to off.
                                if (mImg.getContentDescription().toString().equals("off")) {
                                        mImg.setContentDescription("on");
                                        mImg.setImageResource(R.drawable.icon_on);
                                } else {
                                        mImg.setContentDescription("off");
                                        mImg.setImageResource(R.drawable.icon_off);
                                }
                                break;
                }
        }

        //点击支持点击确认
        public void RightClick() {
                CommonUtils.closeKeybordText(mAddressTxt,mContext);
                // Mode 1 joins the trimmed region text and detail text with no separator, e.g.
                // "RegionA" and "Street 5" give "RegionAStreet 5", returns it under result code 5
                // and finishes; modes 2 and 3 finish only from the presenter callbacks.
                if (mType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("data", mAddressTxt.getText().toString().trim()+mAddressDetailEt.getText().toString().trim());
                        ((Activity)mContext).setResult(5, intent);
                        ((Activity)mContext).finish();
                } else if (mType == 2) {
                        addAdress();
                } else if (mType == 3) {
                        editTheAdress();
                }
        }

        //添加新地址
        private void addAdress(){
                // Checks stop at the first empty field with its toast; the area-code check comes
                // last, catching region text that has no code behind it.
                String name = mNameTxt.getText().toString();
                if(TextUtils.isEmpty(name)) {showToast("请填写收货人的姓名");return;}
                String phone = mPhoneTxt.getText().toString();
                if(TextUtils.isEmpty(phone)) {showToast("请填写收货人的电话号码");return;}
                String ssqStr = mAddressTxt.getText().toString();
                if(TextUtils.isEmpty(ssqStr)) {showToast("请选择省市区");return;}
                String adressDetail = mAddressDetailEt.getText().toString();
                if(TextUtils.isEmpty(adressDetail)) {showToast("请填写详细地址");return;}
                if(TextUtils.isEmpty(mCountryCode)) {showToast("出现错误，请重新选择省市区");return;}
                // The default flag is sent as "1" only when the toggle reads "on", otherwise "0".
                String isDefaut = "0";
                String switchState = mImg.getContentDescription().toString();
                if (!TextUtils.isEmpty(switchState) && "on".equals(switchState)) {
                        isDefaut = "1";
                }
                // Without a logged-in user ID the request is not sent and no message is shown.
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        mPresenter.getAddAddress(AppConfig.UserBean.getID(),"0",name,phone,mCountryCode,adressDetail,isDefaut);
                }
        }

        //编辑已经存在的地址
        private void editTheAdress(){
                // Same field checks and flag as addAdress; the area code sent is whatever
                // mCountryCode holds, taken from the edited bean or from the picker.
                String name = mNameTxt.getText().toString();
                if(TextUtils.isEmpty(name)) {showToast("请填写收货人的姓名");return;}
                String phone = mPhoneTxt.getText().toString();
                if(TextUtils.isEmpty(phone)) {showToast("请填写收货人的电话号码");return;}
                String ssqStr = mAddressTxt.getText().toString();
                if(TextUtils.isEmpty(ssqStr)) {showToast("请选择省市区");return;}
                String adressDetail = mAddressDetailEt.getText().toString();
                if(TextUtils.isEmpty(adressDetail)) {showToast("请填写详细地址");return;}
                String isDefaut = "0";
                String switchState = mImg.getContentDescription().toString();
                if (!TextUtils.isEmpty(switchState) && "on".equals(switchState)) {
                        isDefaut = "1";
                }
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        // Editing needs both the user ID and the edited address ID; if either is
                        // missing nothing is sent.
                        if(mEditBean != null && !TextUtils.isEmpty(mEditBean.getID())) {
                                mPresenter.editAdress(AppConfig.UserBean.getID(), mEditBean.getID(),name,phone,mCountryCode,adressDetail,isDefaut);
                        }
                }
        }

        //选择城市
        private void cityClick() {
                //初始化地址列表
                mAdressList = PullUtil.getAdressList(mContext,"adress.xml");
                //取消时还原打开前的地区编码
                final String oldCode = mCountryCode;
                // A fresh popup view is inflated on each opening, so the three wheel fields are
                // rebound to the new instance every time.
                View addressView = LayoutInflater.from(mContext).inflate(R.layout.pop_adress_layout, null);
                mPrvinceWheel = findView(addressView, R.id.privince_wheel);
                mCityWheel = findView(addressView, R.id.city_wheel);
                mCountyWheel = findView(addressView, R.id.county_wheel);
                // The popup is shown before the wheels are filled. The wheels belong to
                // addressView, so filling them afterwards still updates the shown content.
                mProvincePop = PopWindowUtil.showPopWindow(addressView, mView,true);

                // Seeds the code with the first county of the first city of the first province;
                // county() below then replaces it with the code of the county actually selected.
                mCountryCode = mAdressList.get(0).getCityList().get(0).getCountyList().get(0).getCountyCode();//默认初始化地址

                // Order matters: province() sets mNowCityList, which city() reads to set
                // mNowCountyList, which county() reads to pick the name and code.
                province();
                city();
                county();

                findView(addressView, R.id.cancle).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                                // Cancel restores the code captured when the popup opened, undoing
                                // the code changes made by county() and the scroll listeners; the
                                // shown region text is not touched.
                                mCountryCode = oldCode;
                                mProvincePop.dismiss();
                        }
                });
                findView(addressView, R.id.sure).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                                // Confirm shows the three names joined with no separator;
                                // mCountryCode already holds the matching county's code.
                                mAddressTxt.setText(mSelectProvince + mSelectCity + mSelectCounty);
                                mProvincePop.dismiss();
                        }
                });
        }

        //滚动wheel的省级
        public void province() {
                // Builds the province names, finds mSelectProvince's index (0 when absent, e.g. ""
                // on first open), stores that name and loads that province's cities.
                ArrayList<String> provinceList = new ArrayList<>();
                if (mAdressList != null) {
                        for (int i = 0; i < mAdressList.size(); i++) {
                                provinceList.add(mAdressList.get(i).getProvince());
                        }
                }
                //默认第一个
                int index = 0;
                for (int j = 0; j < provinceList.size(); j++) {
                        if (mSelectProvince.equals(provinceList.get(j))) {
                                index = j;
                                break;
                        }
                }
                if (provinceList.size() > 0) {
                        mSelectProvince = provinceList.get(index);
                }
                if (mAdressList != null && mAdressList.size() > 0) {
                        // The cities come from the same index the wheel is set to, so the city
                        // wheel matches the shown province.
                        mNowCityList = mAdressList.get(index).getCityList();
                }

                // The adapter is given the selected index so that item can be drawn at
                // mMaxTextSize and the rest at mMinTextSize.
                mProvinceAdapter = new CalendarTextAdapter(mContext, provinceList, index, mMaxTextSize, mMinTextSize);
                mPrvinceWheel.setVisibleItems(3);
                mPrvinceWheel.setViewAdapter(mProvinceAdapter);
                mPrvinceWheel.setCurrentItem(index);

                // The change listener is empty; only the end of a scroll rebuilds the lower
                // wheels.
                mPrvinceWheel.addChangingListener(new OnWheelChangedListener() {
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        }
                });
                mPrvinceWheel.addScrollingListener(new OnWheelScrollListener() {
                        public void onScrollingStarted(WheelView wheel) {
                        }

                        // When the province wheel settles, its name is recorded and the city and
                        // county wheels are rebuilt; city() keeps the old city only if the new
                        // province has one with the same name, else index 0.
                        public void onScrollingFinished(WheelView wheel) {
                                String currentText = (String) mProvinceAdapter.getItemText(wheel
                                        .getCurrentItem());
                                CommonUtils.setTextviewSize(currentText, mProvinceAdapter,mMaxTextSize, mMinTextSize);
                                mSelectProvince = currentText;
                                mNowCityList = mAdressList.get(wheel.getCurrentItem()).getCityList();
                                city();
                                county();
                        }
                });
        }

        //滚动wheel的市级
        public void city() {
                // Same pattern as province(): names from mNowCityList, index of mSelectCity or 0,
                // then that city's counties go into mNowCountyList.
                ArrayList<String> cityList = new ArrayList<>();
                if (mNowCityList != null) {
                        for (int i = 0; i < mNowCityList.size(); i++) {
                                cityList.add(mNowCityList.get(i).getCity());
                        }
                }
                //默认第一个
                int index = 0;
                for (int j = 0; j < cityList.size(); j++) {
                        if (mSelectCity.equals(cityList.get(j))) {
                                index = j;
                                break;
                        }
                }
                if (cityList.size() > 0) {
                        mSelectCity = cityList.get(index);
                }
                if (mNowCityList != null && mNowCityList.size() > 0) {
                        mNowCountyList = mNowCityList.get(index).getCountyList();
                }

                mCityAdapter = new CalendarTextAdapter(mContext, cityList, index, mMaxTextSize, mMinTextSize);
                mCityWheel.setVisibleItems(3);
                mCityWheel.setViewAdapter(mCityAdapter);
                mCityWheel.setCurrentItem(index);

                mCityWheel.addChangingListener(new OnWheelChangedListener() {
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        }
                });
                mCityWheel.addScrollingListener(new OnWheelScrollListener() {
                        public void onScrollingStarted(WheelView wheel) {
                        }

                        public void onScrollingFinished(WheelView wheel) {
                                String currentText = (String) mCityAdapter.getItemText(wheel
                                        .getCurrentItem());
                                CommonUtils.setTextviewSize(currentText, mCityAdapter,mMaxTextSize, mMinTextSize);
                                mSelectCity = currentText;

                                // After the city wheel settles, that city's counties replace the
                                // county wheel's list, and county() also updates mCountryCode.
                                mNowCountyList = mNowCityList.get(wheel.getCurrentItem()).getCountyList();
                                county();
                        }
                });
        }

        //滚动wheel的县级
        public void county() {

                ArrayList<String> countyList = new ArrayList<>();
                if (mNowCountyList != null) {
                        for (int i = 0; i < mNowCountyList.size(); i++) {
                                countyList.add(mNowCountyList.get(i).getCounty());
                        }
                }

                //默认第一个
                int index = 0;
                for (int j = 0; j < countyList.size(); j++) {
                        if (mSelectCounty.equals(countyList.get(j))) {
                                index = j;
                                break;
                        }
                }
                // Example: counties [X, Y] with mSelectCounty "Y" give index 1, so Y's name and
                // code are taken; on an empty list both name and code keep their earlier values.
                if (countyList.size() > 0) {
                        mSelectCounty = countyList.get(index);
                        //地区编码跟随当前选中的区县
                        mCountryCode = mNowCountyList.get(index).getCountyCode();
                }
                mCountyAdapter = new CalendarTextAdapter(mContext, countyList, index, mMaxTextSize, mMinTextSize);
                mCountyWheel.setVisibleItems(3);
                mCountyWheel.setViewAdapter(mCountyAdapter);
                mCountyWheel.setCurrentItem(index);

                mCountyWheel.addChangingListener(new OnWheelChangedListener() {
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        }
                });
                mCountyWheel.addScrollingListener(new OnWheelScrollListener() {
                        public void onScrollingStarted(WheelView wheel) {
                        }

                        public void onScrollingFinished(WheelView wheel) {
                                String currentText = (String) mCountyAdapter.getItemText(wheel
                                        .getCurrentItem());
                                CommonUtils.setTextviewSize(currentText, mCountyAdapter,mMaxTextSize, mMinTextSize);
                                // A settled county wheel is the other place the code changes; name
                                // and code are read by position from mNowCountyList, not from the
                                // adapter text.
                                mCountryCode = mNowCountyList.get(wheel.getCurrentItem()).getCountyCode();
                                mSelectCounty = mNowCountyList.get(wheel.getCurrentItem()).getCounty();

                        }
                });
        }

        @Override
        public void getAddAddressSuccess() {
                // Adding and editing close the screen only here, after the presenter reports
                // success; no result is set for the caller.
                mActivity.finish();
        }

        @Override
        public void editAdress() {
                mActivity.finish();
        }

        public void setPresenter(AddEditAddressPresenter presenter) {
                mPresenter = presenter;
        }
}
