/*
 * Runs a carpool search screen that filters by start and end place, start and end time, and
 * free-text details. Place picking uses three parallel name lists built on a background thread
 * from the address file. Each confirmed place pick stores a county code for start or end. The time
 * pickers write formatted text, and sure() sends all filters and the user ID to the presenter. The
 * presenter answers through getListSuccess, which fills the RecyclerView. Opening an item's detail
 * uses request code 1, and a returning result with that code reruns the search.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.CarpoolDetailActivity;
import com.dorvivia.esh.activity.StartCarActivity;
import com.dorvivia.esh.adapter.SearchListAdapter;
import com.dorvivia.esh.bean.AdressBean;
import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.RoadCarpoolContract;
import com.dorvivia.esh.mvp.presenter.RoadCarpoolPresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.PullUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoadCarpoolView extends BaseView implements View.OnClickListener, RoadCarpoolContract.View, SearchListAdapter.OnItemClick {
    /**
     * Must be set before sure() runs, because sure() calls it directly once a user ID is present.
     */
    private RoadCarpoolPresenter mPresenter;
    private List<AdressBean> mAdressList;
    /**
     * Kept so placeClick can join it before reading the three name lists.
     */
    private Thread mParseThread;
    private TextView mStartPlace, mEndPlace, mStartTime, mEndTime, mStartDetail, mEndDetail;
    private RecyclerView mRecycle;
    private SearchListAdapter mAdapter;
    private Button mBtn;
    private String mPhoneNo;
    private View mView;
    private LayoutInflater mInflater;
    /**
     * Province names; index i here matches index i in mCitylist, mArealist and mAdressList.
     */
    private ArrayList<String> mProvincelist = new ArrayList<String>();
    /**
     * mCitylist.get(i) holds the city names of province i.
     */
    private ArrayList<ArrayList<String>> mCitylist = new ArrayList<ArrayList<String>>();
    /**
     * mArealist.get(i).get(j) holds the county names of city j in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> mArealist = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * County codes for start and end; they stay empty until a pick matches, and sure() sends them
     * even when empty.
     */
    private String mStartCode = "", mEndCode = "";
    /**
     * Last matched picker indexes, shared by both place pickers as their initial selection.
     */
    private int mDefault1 = 0, mDefault2 = 0, mDefault3 = 0;


    /**
     * The single list handed to the adapter; it is refilled in place on each result.
     */
    private ArrayList<CarpoolOrderOutBean> mListUse = new ArrayList<CarpoolOrderOutBean>();

    public RoadCarpoolView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(RoadCarpoolPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The views are looked up and the first search is sent before the root is returned, so
        // initView must precede initData.
        mView = mInflater.inflate(R.layout.activity_road_carpool, null);
        initView();
        initData();
        return mView;
    }

    public void rightClick() {
        mContext.startActivity(new Intent(mContext, StartCarActivity.class));
    }


    private void initView() {
        mStartPlace = findView(mView, R.id.start_place);
        mEndPlace = findView(mView, R.id.end_place);
        mStartTime = findView(mView, R.id.start_time);
        mEndTime = findView(mView, R.id.end_time);
        mStartDetail = findView(mView, R.id.start_detail);
        mEndDetail = findView(mView, R.id.end_detail);
        mRecycle = findView(mView, R.id.recycle);
        mBtn = findView(mView, R.id.btn);
        findView(mView, R.id.end_rel).setOnClickListener(this);
        findView(mView, R.id.start_rel).setOnClickListener(this);
        findView(mView, R.id.starttime_rel).setOnClickListener(this);
        findView(mView, R.id.endtime_rel).setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    private void initData() {
        // Runs before any filter is filled in, so the first request carries empty codes, details
        // and times.
        sure();

        // The address file is parsed off the main thread; placeClick waits for this thread before
        // it reads the lists.
        mParseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        mParseThread.start();
    }

    //解析数据
    private void initJsonData() {//解析数据
        // Clearing first lets placeClick rerun this without appending duplicate provinces.
        mProvincelist.clear();
        mCitylist.clear();
        mArealist.clear();
        mAdressList = PullUtil.getAdressList(mContext, "adress.xml");
        // A null or empty address list leaves all three lists empty, which placeClick treats as a
        // failed parse.
        if (mAdressList != null && mAdressList.size() > 0) {
            for (int i = 0; i < mAdressList.size(); i++) {
                AdressBean provinceBean = mAdressList.get(i);//每个省的实体类
                String province = provinceBean.getProvince();
                mProvincelist.add(province);
                List<AdressBean.CityBean> cityList = provinceBean.getCityList();//获取city
                ArrayList<ArrayList<String>> areaListOfCities = new ArrayList<ArrayList<String>>();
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
                        // Added even when a city has no counties, so county indexes stay aligned
                        // with city indexes.
                        areaListOfCities.add(countyNames);
                    }
                }
                // A province without cities still gets empty lists, keeping mCitylist and
                // mArealist the same length as mProvincelist.
                mCitylist.add(cityNames);
                mArealist.add(areaListOfCities);
            }
        }
    }

    /**
     * Type 1 fills the start place and type 2 the end place; any other type only changes the title
     * and the stored indexes.
     */
    private void placeClick(final int type) {
        String title;
        if (type == 1) {
            title = "出发地点";
        } else if (type == 2) {
            title = "到达地点";
        } else {
            title = "地点选择";
        }
        // Waits for the background parse first, so that the two threads never fill the same lists
        // together.
        try {
            mParseThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Falls back to a blocking parse on the calling thread if the background parse produced
        // nothing.
        if (mProvincelist.size() == 0 || mCitylist.size() == 0 || mArealist.size() == 0) {
            initJsonData();
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // The old code and text are cleared first, so a pick that fails the checks
                    // below leaves the field empty rather than stale.
                    if (type == 1) {
                        mStartCode = "";
                        mStartPlace.setText("");
                    } else if (type == 2) {
                        mEndCode = "";
                        mEndPlace.setText("");
                    }
                    // For example, indexes (2, 0, 1) read the names at province 2, its city 0 and
                    // that city's county 1.
                    String provinceName = mProvincelist.get(options1);//options1,options2,options3：省，市，地区的索引
                    String cityName = mCitylist.get(options1).get(options2);
                    String countyName = mArealist.get(options1).get(options2).get(options3);
                    // The code lives only in the beans, so the same indexes are walked through
                    // mAdressList. The name comparison confirms that the bean list and the name
                    // lists still line up before the code is taken.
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
                                            if (!TextUtils.isEmpty(county) && !TextUtils.isEmpty(countyCode) && !TextUtils.isEmpty(countyName) && countyName.equals(county)) {
                                                mDefault1 = options1;
                                                mDefault2 = options2;
                                                mDefault3 = options3;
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
                    // Any failure, such as an index outside a list, is only logged, and the field
                    // stays cleared.
                    e.printStackTrace();
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText(title).setSubCalSize(18).setTitleSize(20).setTitleColor(mContext.getResources().getColor(R.color.color_3)).setSubmitColor(mContext.getResources().getColor(R.color.color_3)).setCancelColor(mContext.getResources().getColor(R.color.color_3)).setTitleBgColor(mContext.getResources().getColor(R.color.color_white)).setBgColor(mContext.getResources().getColor(R.color.color_white)).setContentTextSize(21).setLabels("", "", "").setCyclic(false, false, false).setSelectOptions(mDefault1, mDefault2, mDefault3).setOutSideCancelable(false).isDialog(false).build();
        // The three lists must share one index shape, as built in initJsonData, for the picker's
        // linked columns to match.
        pvOptions.setPicker(mProvincelist, mCitylist, mArealist);
        pvOptions.show();
    }

    /**
     * Type 1 writes the start time; every other type writes the end time, with an empty title when
     * the type is not 2.
     */
    private void timeClick(final int type) {
        String title = "";
        if (type == 1) {
            title = "出发时间";
        } else if (type == 2) {
            title = "预计到达时间";
        }
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Minute precision with no seconds; sure() later sends this text unchanged as the
                // time filter.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = formatter.format(date);
                if (type == 1) {
                    mStartTime.setText(time);
                } else {
                    mEndTime.setText(time);
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "").setSubmitText("确定").setCancelText("取消").setTitleText(title).setSubCalSize(18).setTitleSize(20).setTitleColor(mContext.getResources().getColor(R.color.color_3)).setSubmitColor(mContext.getResources().getColor(R.color.color_3)).setCancelColor(mContext.getResources().getColor(R.color.color_3)).setTitleBgColor(mContext.getResources().getColor(R.color.color_white)).setBgColor(mContext.getResources().getColor(R.color.color_white)).setOutSideCancelable(false).isCyclic(false).isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.color_d))
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_3)) //设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.color_9)) //设置没有被选中项文字的颜色
                .setContentSize(21).setLineSpacingMultiplier(1.2f).setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setBackgroundId(mContext.getResources().getColor(R.color.transparent_back_color)).setDecorView(null).isDialog(false).build();
        pvTime.show();
        // Called after show, so the wheels open on the current time.
        pvTime.setDate(Calendar.getInstance());
    }

    /**
     * Reads the trimmed filter texts and sends them with both codes. It stops without a request
     * when there is no user or the user ID is empty.
     */
    private void sure() {
        String startdetail = mStartDetail.getText().toString().trim();
        String enddetail = mEndDetail.getText().toString().trim();
        String starttime = mStartTime.getText().toString().trim();
        String endtime = mEndTime.getText().toString().trim();
        if (AppConfig.UserBean == null || TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            return;
        }
        mPresenter.getList(AppConfig.UserBean.getID(), mStartCode, startdetail, mEndCode, enddetail, starttime, endtime);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the code passed to CommonUtils.playPhone, and the retry reuses
        // the number saved by playPhoneClick.
        if (requestCode == 1) {//申请电话权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有权限
                CommonUtils.playPhone(mContext, mPhoneNo, 1);
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the detail request from itemDetailClick, so returning from a detail refreshes
        // the list whatever the result code.
        if (requestCode == 1) {
            sure();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch first closes the keyboard for mEndDetail, then acts only when
        // CommonUtils.isFastClick() returns true.
        switch (v.getId()) {
            case R.id.start_rel:
                CommonUtils.closeKeybordText(mEndDetail, mContext);
                if (CommonUtils.isFastClick()) {
                    placeClick(1);
                }
                break;
            case R.id.starttime_rel:
                CommonUtils.closeKeybordText(mEndDetail, mContext);
                if (CommonUtils.isFastClick()) {
                    timeClick(1);
                }
                break;
            case R.id.end_rel:
                CommonUtils.closeKeybordText(mEndDetail, mContext);
                if (CommonUtils.isFastClick()) {
                    placeClick(2);
                }
                break;
            case R.id.endtime_rel:
                CommonUtils.closeKeybordText(mEndDetail, mContext);
                if (CommonUtils.isFastClick()) {
                    timeClick(2);
                }
                break;
            case R.id.btn:
                CommonUtils.closeKeybordText(mEndDetail, mContext);
                if (CommonUtils.isFastClick()) {
                    sure();
                }
                break;
        }

    }

    @Override
    public void getListSuccess(ArrayList<CarpoolOrderOutBean> list) {
        // A null or empty result clears the list, so the adapter shows nothing.
        mListUse.clear();
        if (list != null && list.size() > 0) {
            for (CarpoolOrderOutBean bean : list) {
                mListUse.add(bean);
            }
        }

        // The layout manager and adapter are built on the first result only; later results reuse
        // the adapter through setData.
        if (mAdapter == null) {
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycle.setLayoutManager(layoutmanager);
            mAdapter = new SearchListAdapter(mContext, mListUse);
            mAdapter.setOnItemClikLister(this);
            mRecycle.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse);
        }
    }


    @Override
    public void itemDetailClick(CarpoolOrderOutBean bean) {
        // Beans without an ID are ignored. The detail opens with type "2", the order ID and
        // CustID, under request code 1.
        if (bean != null && !TextUtils.isEmpty(bean.getID())) {
            ((Activity) mContext).startActivityForResult(new Intent(mContext, CarpoolDetailActivity.class).putExtra("type", "2").putExtra("ID", bean.getID()).putExtra("CustID", bean.getCustID()), 1);
        }
    }

    @Override
    public void playPhoneClick(String phone) {
        // Saved so the permission callback can dial the same number once the permission is
        // granted.
        mPhoneNo = phone;
        CommonUtils.playPhone(mContext, mPhoneNo, 1);
    }
}
