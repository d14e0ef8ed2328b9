/*
 * Shows a list of nearby people for the logged-in user, found from the device's location. loadData
 * asks for the location permissions and starts LocationClient. MyLocationListener takes the first
 * fix, stops the client and sends the user ID and coordinates to the presenter, which answers
 * through getNearPeopleSuccess; that method refills mListUse, the list behind the adapter.
 * Pull-to-refresh sends the last stored coordinates again without a new fix. setmPresenter and
 * obtainRootView must both run before loadData or any refresh, because those paths use the
 * presenter, the views, the location client and RxPermissions.
 */
package com.dorvivia.esh.mvp.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.luck.picture.lib.permissions.RxPermissions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.adapter.NearPeopleAdapter;
import com.dorvivia.esh.bean.NearPeopleOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FindNearContract;
import com.dorvivia.esh.mvp.presenter.FindNearPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

public class FindNearView extends BaseView implements FindNearContract.View {

    private FindNearPresenter mPresenter;

    private View mView;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayoutView;

    private LayoutInflater mInflater;

    /**
     * The list behind the adapter. Only getNearPeopleSuccess fills it, and onItemClick reads it by
     * adapter position, so its order must match the rows on screen.
     */
    private ArrayList<NearPeopleOutBean> mListUse = new ArrayList<>();

    private NearPeopleAdapter mAdapter;

    //当前点击的对象
    private NearPeopleOutBean mBean;

    private RxPermissions mRxPermissions;
    /**
     * Created in initData, so it stays null until obtainRootView has run; loadData and the
     * listener both depend on it.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Last coordinates written by MyLocationListener. Pull-to-refresh reads them again rather than
     * asking for a new fix.
     */
    private double mLatitude = 0.00;//纬度
    private double mLongitude = 0.00;//经度

    public FindNearView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(FindNearPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * With no user the list is shown empty at once and no location is requested. Otherwise the
     * people list arrives later, after the permission grant and a location fix.
     */
    public void loadData() {
        if(AppConfig.UserBean == null) {
            getNearPeopleSuccess(null);
        } else {
            getLoacation();  //定位
        }
    }

    @Override
    public View obtainRootView() {
        // initView must come before initData, because initData attaches the refresh listener to a
        // view that initView looks up.
        mView = mInflater.inflate(R.layout.fragment_find_near, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycleView = findView(mView,R.id.recyleview);
        mRefreshLayoutView = findView(mView,R.id.refreshLayout);
    }

    private void initData() {
        // The client is created, configured and given the listener here, so getLoacation only has
        // to call start.
        mLocationClient = new LocationClient(mActivity);     //声明LocationClient类
        initLocation();//初始化定位
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        mRxPermissions = new RxPermissions(mActivity);

        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reuses the coordinates stored by the last fix. With no logged-in user,
                // finishRefresh(0) stops the spinner and no request is sent.
                if(mLatitude != Double.MIN_VALUE && mLongitude != Double.MIN_VALUE) {  //有定位信息
                    if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        // Coordinates go to the presenter as strings with six decimals, e.g. 116.4
                        // becomes "116.400000", with a decimal point in every locale.
                        String longStr = String.format(Locale.US, "%.6f", mLongitude);
                        String latStr = String.format(Locale.US, "%.6f", mLatitude);
                        mPresenter.getNearPeople(AppConfig.UserBean.getID(), longStr, latStr, mRefreshLayoutView, true);
                    } else {
                        mRefreshLayoutView.finishRefresh(0);
                    }
                } else {
                    if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        // When the stored coordinates fail the check, the request goes out with
                        // "0" for both coordinates rather than being skipped.
                        mPresenter.getNearPeople(AppConfig.UserBean.getID(), "0", "0", mRefreshLayoutView, true);
                    } else {
                        mRefreshLayoutView.finishRefresh(0);
                    }
                }

            }
        });
    }

    //打开个人主页
    public void onItemClick(int position) {
        // position comes from the adapter row and must be a valid index into mListUse.
        mBean = mListUse.get(position);
        if(mBean != null && !TextUtils.isEmpty(mBean.getID())) {
            // The opened screen receives only the person's ID, under the extra key "ID".
            mContext.startActivity(new Intent(mContext,ZhuYeActivity.class).putExtra("ID",mBean.getID()));
        }
    }

    @Override
    public void getNearPeopleSuccess(ArrayList<NearPeopleOutBean> list) {
        if((list != null && list.size() == 0) || list == null ) {
            mListUse.clear();
        }
        // The first call builds the layout manager and the adapter over mListUse. Later calls
        // refill that same list and pass it to setData. A null or empty result leaves the list
        // with no rows in both branches.
        if(mAdapter == null) {
            mListUse.clear();
            if(list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleView.setLayoutManager(layoutmanager);
            mAdapter = new NearPeopleAdapter(mContext,mListUse,this);
            mRecycleView.setAdapter(mAdapter);
        } else {
            mListUse.clear();
            if(list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter.setData(mListUse);
        }
    }

    //开启权限，然后定位
    private void getLoacation() {
        // The Boolean from request decides whether location starts. If it is false, or if the
        // request ends in onError, the client never starts, no request is sent, and the list stays
        // as it is.
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        //开启定位
                        if (aBoolean) {
                            mLocationClient.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置相关参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);//可选，设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        // The options must be applied before start, since they set the accuracy mode, the bd09ll
        // coordinate type and GPS use for every fix.
        mLocationClient.setLocOption(option);
    }

   public class  MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            // Stopping on the first fix means each start gives one presenter request, even though
            // the 1000 ms scan span would otherwise keep sending fixes.
            mLocationClient.stop();
            if(mLatitude != Double.MIN_VALUE && mLongitude != Double.MIN_VALUE) {  //有定位信息
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    String longStr = String.format(Locale.US, "%.6f", mLongitude);
                    String latStr = String.format(Locale.US, "%.6f", mLatitude);
                    // The last argument is false here. The fallback branch below and
                    // pull-to-refresh pass true.
                    mPresenter.getNearPeople(AppConfig.UserBean.getID(), longStr, latStr,mRefreshLayoutView,false);
                }
            } else {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPresenter.getNearPeople(AppConfig.UserBean.getID(), "0", "0", mRefreshLayoutView, true);
                }
            }
        }
    }
}
