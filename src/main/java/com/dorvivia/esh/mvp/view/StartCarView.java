/*
 * Builds a carpool request form: it inflates the layout, wires click handlers, and lets the user
 * pick start and end places from a three-level province/city/county wheel, times from a date-time
 * wheel, and a head count from 1 to 10. The place lists are built on a background thread from the
 * address file, and placeClick joins that thread before reading them. Picks are stored in fields
 * (county codes, the count string) and text views, and sure() checks them in a fixed order before
 * passing them to StartCarPresenter.pingChe, so setPresenter must have been called first. Success
 * comes back through pingCheSuccess, and the remark text through onActivityResult.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.InputInformationActivity;
import com.dorvivia.esh.activity.MainActivity;
import com.dorvivia.esh.bean.AdressBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.StartCarContract;
import com.dorvivia.esh.mvp.presenter.StartCarPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PullUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form state lives in fields that picker callbacks write and sure() reads, so the methods share it
 * rather than passing values to each other.
 */
public class StartCarView extends BaseView implements View.OnClickListener, StartCarContract.View {
    private View mView;
    private StartCarPresenter mPresenter;
    private TextView mStartPlace,mEndPlace,mContactTxt,mRemarkTxt,mPhoneTxt,mCheXingTxt,mStartTime,mEndTime,mDetailStart,mDetailEnd,mPeopleTxt;
    /**
     * Display lists for the place wheel, kept parallel by index: mCitylist.get(p) holds the city
     * names of mProvincelist.get(p), and mArealist.get(p).get(c) holds the county names of that
     * city; initJsonData rebuilds all three together from mAdressList, whose indices they also
     * share.
     */
    private ArrayList<String> mProvincelist = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> mCitylist = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> mArealist = new ArrayList<>();//区
    /**
     * Parsed address tree from PullUtil; the place callback walks it with the same three wheel
     * indices to find the county code, since the display lists hold names only.
     */
    private List<AdressBean> mAdressList;
    private Thread mParseThread;
    /**
     * County codes of the chosen start and end places; an empty code means no valid place is
     * chosen, which sure() rejects.
     */
    private String mStartCode="",mEndCode="";
    /**
     * Wheel indices of the last successful place pick, shared by both place pickers, so opening
     * either one starts at whichever place was chosen last.
     */
    private int mDefault1 = 0,mDefault2 = 0,mDefault3 = 0;

    /**
     * Head-count choices "1" to "10", filled by initData; wheel index i maps to the count i + 1.
     */
    private ArrayList<String> mPeopleList = new ArrayList<>();//人数
    /**
     * Chosen head count as a string; it stays null until the count picker confirms a choice, and
     * sure() refuses to submit while it is empty.
     */
    private String mSelectStr;


    private LayoutInflater mInflater;
    /**
     * Reads mContext right after super(context), so it relies on the base constructor to have set
     * that field.
     */
    public StartCarView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(StartCarPresenter presenter) {
        this.mPresenter = presenter;
    }
    @Override
    public View obtainRootView() {
        // initView looks up the views before initData starts the parse thread, and every findView
        // call searches this returned root.
        mView = mInflater.inflate(R.layout.activity_start_car, null);
        initView();
        initData();
        return mView;
    }

    /**
     * Caches the text views that the pickers and sure() read or write; taps on the five picker
     * rows, the remark row and the button all go to onClick, which tells them apart by view ID.
     */
    private void initView() {
        mStartPlace = findView(mView, R.id.start_place);
        mEndPlace = findView(mView, R.id.end_place);

        mDetailStart = findView(mView, R.id.detail_start);
        mDetailEnd = findView(mView, R.id.detail_end);

        mPeopleTxt = findView(mView, R.id.people_num);
        mCheXingTxt = findView(mView, R.id.chexing);
        mRemarkTxt = findView(mView, R.id.remark);

        mPhoneTxt = findView(mView, R.id.phone);
        mContactTxt = findView(mView, R.id.contact);

        mStartTime = findView(mView, R.id.start_time);
        mEndTime = findView(mView, R.id.end_time);
        findView(mView, R.id.leaveplace_layout).setOnClickListener(this);
        findView(mView, R.id.arriveplace_layout).setOnClickListener(this);
        findView(mView, R.id.leavetime_layout).setOnClickListener(this);
        findView(mView, R.id.arrivetime_layout).setOnClickListener(this);
        findView(mView, R.id.peoplenumber_rel).setOnClickListener(this);
        findView(mView, R.id.btn).setOnClickListener(this);
        findView(mView, R.id.remark_rel).setOnClickListener(this);
    }

    private void initData() {
        // Fills the head-count list; each call appends another set of "1" to "10", so it relies on
        // running once per view.
        for (int i = 0; i < 10; i++) {
            mPeopleList.add((i + 1) + "");
        }
        // The address file is parsed on a background thread so inflating the view does not wait
        // for it. placeClick waits for this thread, then reloads it on the UI thread if the lists
        // are still empty.
        mParseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        // A new parse thread is started on each obtainRootView call and replaces the one
        // placeClick will join.
        mParseThread.start();
    }

    /**
     * 时间选择器
     */
    private void timeClick(int type) {
        // The wheel title depends on type: 1 is departure time, 2 is expected arrival, and any
        // other value leaves the title empty.
        String title = "";
        if (type == 1) {
            title = "出发时间";
        } else if (type == 2) {
            title = "预计到达时间";
        }
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
//                定制日期格式
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                // type 1 writes the departure field and any other type writes the arrival field;
                // the text has minute precision because the wheel hides seconds, so confirming
                // five past nine in the morning ends in "09:05".
                if (type == 1) {
                    mStartTime.setText(time);
                } else {
                    mEndTime.setText(time);
                }
            }
        })

                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_3))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(mContext.getResources().getColor(R.color.color_d))
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_3))//设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.color_9))//设置没有被选中项文字的颜色
                .setContentSize(21)//滚轮文字大小
                .setLineSpacingMultiplier(1.2f)//行间距
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setBackgroundId(mContext.getResources().getColor(R.color.transparent_back_color)) //设置外部遮罩颜色
                .setDecorView(null)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // setDate runs after show, so each opening starts at the current time rather than at the
        // time picked before.
        pvTime.show();
        pvTime.setDate(Calendar.getInstance());
    }

    /**
     * 地点选择器
     */
    private void placeClick(int type) {
        // Title: 1 is the departure place, 2 the arrival place, and any other type keeps the
        // generic place title.
        String title = "地点选择";
        if (type == 1) {
            title = "出发地点";
        } else if (type == 2) {
            title = "到达地点";
        }
        // Waits for the background parse first, so that the two threads never fill the same lists
        // together.
        try {
            // Blocks the calling thread until parsing ends; if interrupted, the trace is printed
            // and the emptiness check below still runs.
            mParseThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Fallback for lists the background load left empty; an empty address file leaves them
        // empty and the picker shows nothing.
        if (mProvincelist.size() == 0 || mCitylist.size() == 0 || mArealist.size() == 0) {
            initJsonData();
        }
        // The wheel confirms three indices into the parallel lists, and the callback resolves them
        // against mAdressList to get the county code for the chosen place.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    if (type == 1) {
                        // The target field is cleared before the lookup, so a pick whose indices
                        // or names do not check out leaves that place unset, and sure() asks for
                        // it again.
                        mStartCode = "";
                        mStartPlace.setText("");
                    } else if (type == 2) {
                        mEndCode = "";
                        mEndPlace.setText("");
                    }
                    // Example: picking the second province, its first city and its third county
                    // gives (1, 0, 2), so the names come from mProvincelist[1], mCitylist[1][0]
                    // and mArealist[1][0][2]; any exception from these lookups is caught below and
                    // the field stays cleared.
                    String provinceName = mProvincelist.get(options1);
                    String cityName = mCitylist.get(options1).get(options2);
                    String countyName = mArealist.get(options1).get(options2).get(options3);
                    // Each level is bounds-checked and null-checked before descending, so an index
                    // outside the parsed tree ends the lookup without setting a code.
                    if (mAdressList.size() > options1) {
                        AdressBean adressBean = mAdressList.get(options1);
                        if (adressBean != null) {
                            List<AdressBean.CityBean> cityList = adressBean.getCityList();
                            if (cityList.size() > options2) {
                                AdressBean.CityBean cityBean = cityList.get(options2);
                                if (cityBean != null) {
                                    List<AdressBean.CountyBean> countyList = cityBean.getCountyList();
                                    if (countyList.size() > options3) {
                                        AdressBean.CountyBean countyBean = countyList.get(options3);
                                        if (countyBean != null) {
                                            String countyCode = countyBean.getCountyCode();
                                            String county = countyBean.getCounty();
                                            // The code is accepted only when the county name and
                                            // code are both non-empty and the wheel's county name
                                            // equals the tree's, which shows the three indices
                                            // point at the same county in both structures.
                                            if (!TextUtils.isEmpty(county) && !TextUtils.isEmpty(countyCode) && !TextUtils.isEmpty(countyName) && countyName.equals(county)) {
                                                // The indices are saved only after a match, so the
                                                // next place picker opens on this place.
                                                mDefault1 = options1;
                                                mDefault2 = options2;
                                                mDefault3 = options3;
                                                // The shown text joins the three names with no
                                                // separator: province "A", city "B" and county "C"
                                                // give "ABC".
                                                if (type == 1) {
                                                    mStartCode = countyCode;
                                                    mStartPlace.setText(provinceName + cityName + countyName);
                                                } else if (type == 2) {
                                                    mEndCode = countyCode;
                                                    mEndPlace.setText(provinceName + cityName + countyName);
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_3))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setContentTextSize(21)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(mDefault1, mDefault2, mDefault3)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Three-level picker with linkage left on, so the second and third wheels follow the index
        // chosen before them, which is why the lists must stay parallel.
        pvOptions.setPicker(mProvincelist, mCitylist, mArealist);//三级选择器
        pvOptions.show();
    }

    /**
     * 数据
     */
    private void initJsonData() {
        // Clearing first lets placeClick's fallback run this again without duplicating entries.
        mProvincelist.clear();
        mCitylist.clear();
        mArealist.clear();
        // A null or empty result from PullUtil skips the loop and leaves all three display lists
        // empty.
        mAdressList = PullUtil.getAdressList(mContext, "adress.xml");
        if (mAdressList != null && mAdressList.size() > 0) {
            for (int i = 0; i < mAdressList.size(); i++) {
                AdressBean provinceBean = mAdressList.get(i);
                String province = provinceBean.getProvince();
                mProvincelist.add(province);//添加省
                List<AdressBean.CityBean> cityList = provinceBean.getCityList();
                // Built per province; a province with no cities still gets an empty city list and
                // an empty area list, keeping every index parallel with mAdressList.
                ArrayList<ArrayList<String>> areaListOfCities = new ArrayList<ArrayList<String>>();//添加该省所有地区数据
                ArrayList<String> cityNames = new ArrayList<String>();
                if (cityList != null && cityList.size() > 0) {
                    for (int j = 0; j < cityList.size(); j++) {
                        AdressBean.CityBean cityBean = cityList.get(j);
                        String city = cityBean.getCity();
                        List<AdressBean.CountyBean> countyList = cityBean.getCountyList();
                        ArrayList<String> countyNames = new ArrayList<String>();
                        cityNames.add(city);
                        if (countyList != null && countyList.size() > 0) {
                            for (int k = 0; k < countyList.size(); k++) {
                                AdressBean.CountyBean countyBean = countyList.get(k);
                                String county = countyBean.getCounty();
                                countyNames.add(county);
                            }
                        }
                        // Added for every city, even one without counties, so
                        // mArealist.get(p).get(c) exists for each city index c.
                        areaListOfCities.add(countyNames);
                    }
                }
                mCitylist.add(cityNames);
                mArealist.add(areaListOfCities);
            }
        }
    }

    /**
     * 确定
     */
    private void sure() {
        // The form is handled only when CommonUtils.isFastClick returns true; otherwise the tap
        // does nothing.
        if (CommonUtils.isFastClick()) {
            // Checks run in form order and stop at the first failure with a toast, so each tap
            // reports only one missing field.
            if (TextUtils.isEmpty(mStartCode)) {
                showToast("请选择出发地点");
                return;
            }
            String startdetail = mDetailStart.getText().toString().trim();
            if (TextUtils.isEmpty(startdetail)) {
                showToast("请填写出发详细地址");
                return;
            }
            if (TextUtils.isEmpty(mEndCode)) {
                showToast("请选择到达地点");
                return;
            }
            String enddetail = mDetailEnd.getText().toString().trim();
            if (TextUtils.isEmpty(enddetail)) {
                showToast("请填写到达详细地址");
                return;
            }
            String starttime = mStartTime.getText().toString().trim();
            if (TextUtils.isEmpty(starttime)) {
                showToast("请选择出发时间");
                return;
            }
            String endtime = mEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(endtime)) {
                showToast("请选择预计到达时间");
                return;
            }
            if (TextUtils.isEmpty(mSelectStr)) {
                showToast("请选择同行人数");
                return;
            }
            // mSelectStr is set only from mPeopleList, so it parses as a whole number here.
            int num = Integer.parseInt(mSelectStr);
            if (num <= 0) {
                showToast("同行人数必须大于零");
                return;
            }
            String contact = mContactTxt.getText().toString().trim();
            if (TextUtils.isEmpty(contact)) {
                showToast("请输入联系人");
                return;
            }
            String phone = mPhoneTxt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入联系人号码");
                return;
            }
            // Vehicle type and remark are optional and may be sent empty.
            String chexing = mCheXingTxt.getText().toString().trim();
            String remark = mRemarkTxt.getText().toString().trim();
            // Submission needs a non-null AppConfig.UserBean with a non-empty ID; without one the
            // method ends silently, with no toast.
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                mPresenter.pingChe(AppConfig.UserBean.getID(), mStartCode,startdetail, mEndCode,
                        enddetail, starttime,endtime,mSelectStr, chexing,
                        contact, phone, remark);
            }
        }
    }

    /**
     * 人数弹窗
     */
    private int mPeopleIndex = 0;
    /**
     * Opens a one-wheel count picker that starts at mPeopleIndex, the last confirmed index (0,
     * meaning "1", at first); confirming index 2 stores "3" and shows "3人".
     */
    private void peopleNum() {
        if (CommonUtils.isFastClick()) {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    try {
                        if(mPeopleList.size()>options1){
                            mSelectStr=mPeopleList.get(options1);
                            mPeopleIndex = options1;
                            mPeopleTxt.setText(mPeopleList.get(options1) + "人");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setSubmitText("确定")//确定按钮文字
                    .setCancelText("取消")//取消按钮文字
                    .setTitleText("同行人数")//标题
                    .setSubCalSize(18)//确定和取消文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleColor(mContext.getResources().getColor(R.color.color_3))//标题文字颜色
                    .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                    .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                    .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                    .setContentTextSize(21)//滚轮文字大小
                    .setLinkage(false)//设置是否联动，默认true
                    .setSelectOptions(mPeopleIndex)  //设置默认选中项
                    .setLabels("人", "", "")//设置选择的三级单位
                    .setCyclic(false, false, false)//循环与否
                    .setOutSideCancelable(false)//点击外部dismiss default true
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            // One-level picker: only options1 matters in the callback, and linkage is off because
            // there are no dependent wheels.
            pvOptions.setPicker(mPeopleList);//一级选择器
            pvOptions.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            地点
            case R.id.leaveplace_layout:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                placeClick(1);
                break;
            case R.id.arriveplace_layout:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                placeClick(2);
                break;
//            时间
            case R.id.leavetime_layout:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                timeClick(1);
                break;
            case R.id.arrivetime_layout:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                timeClick(2);
                break;
//            人数弹窗
            case R.id.peoplenumber_rel:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                peopleNum();
                break;
//            备注
            case R.id.remark_rel:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                // Request code 1 and the extra type 6 pair with onActivityResult, which accepts
                // only request 1 returning result code 6.
                mActivity.startActivityForResult(new Intent(mContext, InputInformationActivity.class).
                        putExtra("type", 6), 1);
                break;
//            立即拼车
            case R.id.btn:
                CommonUtils.closeKeybordText(mDetailEnd,mContext);
                sure();
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request 1 with result code 6 updates the remark; an empty or missing
        // "data" string keeps the previous text.
        if (requestCode == 1 && resultCode == 6) {
            String dataStr = data.getStringExtra("data");
            if (!TextUtils.isEmpty(dataStr)) {
                mRemarkTxt.setText(dataStr);
            }
        }
    }

    /**
     * 拼车成功
     */
    @Override
    public void pingCheSuccess() {
        // Runs after the presenter reports success and opens MainActivity with type 0; this view
        // neither clears the form nor closes its activity here.
        mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("type",0));
    }
}
