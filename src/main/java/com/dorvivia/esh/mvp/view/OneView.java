/*
 * Drives the home screen of the app: it inflates the layout, wires the fixed buttons and the
 * pull-to-refresh and load-more gestures, and asks the presenter for paged data that comes back
 * through getInfoSuccess and getDetailSuccess. One result fills three areas: a rotating notice
 * line, a banner, and a list of recommended rows built by hand into a LinearLayout. The gesture
 * listeners and getInfoSuccess share mPage, mPageCount and mListUse. The notice rotation shares
 * mWarningTextList, mIndex and mIsFlipping with a Handler runnable. setPresenter must be called
 * before obtainRootView's listeners fire or loadData runs, and the host forwards onResume, onStop
 * and onDestroy to start or stop the animations.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.FpDetailActivity;
import com.dorvivia.esh.activity.FuPingActivity;
import com.dorvivia.esh.activity.MainSearchActivity;
import com.dorvivia.esh.activity.MessageActivity;
import com.dorvivia.esh.activity.QRCodeActivtiy;
import com.dorvivia.esh.activity.RoadCarpoolActivity;
import com.dorvivia.esh.activity.SearchFriendActivity;
import com.dorvivia.esh.activity.SendPyqActivity;
import com.dorvivia.esh.activity.ShangHuiActivity;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.activity.ZhaoShangActivity;
import com.dorvivia.esh.activity.ZhouxsAxticity;
import com.dorvivia.esh.activity.ZxsGongGaoActivity;
import com.dorvivia.esh.adapter.BannerAdapter;
import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.OneContract;
import com.dorvivia.esh.mvp.presenter.OnePresenter;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.weight.BadgeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback target and as the single click listener for every fixed
 * view; onClick dispatches on the view id.
 */
public class OneView extends BaseView implements OneContract.View,View.OnClickListener {
    private View mView;
    private RelativeLayout mRelay;
    private OnePresenter mPresenter;
    private TextView mMessageTxt;
    private BadgeView mBadView;
    private ImageView mImg;
    private RecyclerView mRecyleView;
    private SmartRefreshLayout mRefreshLayoutView;
    /**
     * Holds every row loaded so far across pages. A type 1 result replaces it, a type 2 result
     * appends to it, and addView always redraws the whole list from it.
     */
    private ArrayList<OneTjOutBean> mListUse=new ArrayList<>();
    private MyViewPager mViewPager;
    private ImageView mImag;
    private LinearLayout mBannerLayout;
    /**
     * Set on the first result so the banner is built once per instance; banner lists in later
     * results are ignored.
     */
    private boolean mBannerHasLoad;
    private LinearLayout mTuiJianLin,mTuiJianOut;
    /**
     * Loop flag of the banner thread, cleared by onDestroy; the thread sees it only after waking,
     * so it can take up to 5000 ms to exit.
     */
    private boolean mIsRunning=true;
    private TextSwitcher mTextSwitcher;
    /**
     * Page number of the last request, sent to the presenter as a string; reset to 1 by refresh
     * and loadData, and incremented just before a load-more request.
     */
    private int mPage=1;
    private LinearLayout mPartLin3;
    private LinearLayout mActivityLin,mZhongChouLin;
    /**
     * Page count from the latest getInfoSuccess. It is 0 until the first result arrives, so a
     * load-more before that sees mPage 1 > 0, shows the bottom toast and sends no request.
     */
    private int mPageCount;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates the
     * view, which runs the flip runnable and the delayed first text.
     */
    private Handler mHandler = new Handler();
    /**
     * Gate checked by the flip runnable; stopFlipping clears it so that a runnable already running
     * does not reschedule itself.
     */
    private boolean mIsFlipping = false;
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Count of switches since the list was last reset; the shown text is mIndex modulo the list
     * size.
     */
    private int mIndex = 0;
    private PopupWindow mPop;
    /**
     * Field initializers run after super(context) returns, so this relies on mContext already
     * being set by then.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public OneView(Context context) {
        super(context);
    }

    /**
     * Must be called before the refresh listeners or loadData run, since they call mPresenter
     * without a null check.
     */
    public void setPresenter(OnePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData uses the views that initView stores
        // in fields.
        mView= mInflater.inflate(R.layout.fragment_one, null);
        initView();
        initData();
        return mView;
    }

    /**
     * Looks up the views used later and registers this class as the click listener of eleven
     * views, so every id used in onClick must also be registered here.
     */
    private void initView(){
        mRelay= findView(mView,R.id.relay);
        mMessageTxt= findView(mView,R.id.message);
        mImg= findView(mView,R.id.jia_icon);
        mRecyleView= findView(mView,R.id.recyleview);
        mRefreshLayoutView= findView(mView,R.id.refreshLayout);
        mViewPager= findView(mView,R.id.viewpager);
        mImag= findView(mView,R.id.img_top);
        mBannerLayout= findView(mView,R.id.layout_banner);
        mTuiJianLin= findView(mView,R.id.tuijian_lin);
        mTuiJianOut= findView(mView,R.id.tuijian_out);
        mTextSwitcher = findView(mView, R.id.gundong);
        mPartLin3= findView(mView,R.id.part_3);
        mActivityLin= findView(mView,R.id.activity_lin);
        mZhongChouLin= findView(mView,R.id.zhongc_lin);
        findView(mView,R.id.part_1).setOnClickListener(this);
        findView(mView,R.id.part_2).setOnClickListener(this);
        findView(mView,R.id.part_3).setOnClickListener(this);
        findView(mView,R.id.part_4).setOnClickListener(this);
        findView(mView,R.id.activity_lin).setOnClickListener(this);
        findView(mView,R.id.zhongc_lin).setOnClickListener(this);
        findView(mView,R.id.message_icon).setOnClickListener(this);
        findView(mView,R.id.jia_icon).setOnClickListener(this);
        findView(mView,R.id.roadcard_layout).setOnClickListener(this);
        findView(mView,R.id.gg_rel).setOnClickListener(this);
        findView(mView,R.id.input_lin).setOnClickListener(this);

    }

    private void initData(){

        // When the hide flag is set, part_3 is removed from the layout entirely, while the
        // activity and crowdfunding entries become INVISIBLE and keep their space.
        if(AppConfig.mIsHide){
            mPartLin3.setVisibility(View.GONE);
            mActivityLin.setVisibility(View.INVISIBLE);
            mZhongChouLin.setVisibility(View.INVISIBLE);
        }

        //设置系统状态栏的高度
        int statusBarHeight=CommonUtils.getStatusBarHeight((Activity) mContext);
        // Pushes the top bar below the status bar plus 10 dp. For example, a 72 px status bar and
        // a dip2px result of 30 give a top margin of 102 px. The new params carry only width,
        // height and this margin.
        if(statusBarHeight>0){
            int add= CommonUtils.dip2px(mContext,10);
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,statusBarHeight+add,0,0);
            mRelay.setLayoutParams(lp);
        }

        //设置文号移动
        setTextSwitcher();

        // The badge is attached to the message text and stays hidden until setUnread receives a
        // positive count.
        mBadView = new BadgeView(mContext, mMessageTxt);
        mBadView.setBadgePosition(2);
        mBadView.setBadgeBackgroundColor(Color.parseColor("#F36F64"));
        mBadView.setTextSize(8);
        mBadView.hide();

        //添加下来刷新监听
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a logged-in user ID, the refresh is closed at once. Otherwise page 1 is
                // requested with type 1, so getInfoSuccess replaces the list.
                if(AppConfig.UserBean==null || TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mRefreshLayoutView.finishRefresh(0);
                }else{
                    mPage=1;
                    mPresenter.getInfo(AppConfig.UserBean.getID(),mPage+"",mRefreshLayoutView,true,1);
                }
            }
        });

        //添加上拉加载监听
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean==null || TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mRefreshLayoutView.finishLoadMore(0);
                }else{
                    // Requests the next page only while mPage has not passed mPageCount. For
                    // example, with mPageCount 3 and mPage 2, page 3 is requested; with mPage 4
                    // the bottom toast is shown. The type 2 argument makes getInfoSuccess append
                    // the rows.
                    if(mPage>mPageCount){
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    }else{
                        mPage++;
                        mPresenter.getInfo(AppConfig.UserBean.getID(),mPage+"",mRefreshLayoutView,true,2);
                    }
                }
            }
        });


    }

    /**
     * 设置文字轮播
     */
    private void setTextSwitcher() {
        // The factory must be set before any setText call, because the switcher alternates between
        // the two TextViews it creates; the animations slide the old text up and the new one in
        // from below.
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                // Keeps each notice on one line, ending in an ellipsis, and centres it vertically
                // so that both factory views occupy the same position.
                TextView textView = (TextView) mInflater.inflate(R.layout.item_text, null);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });
    }

    /**
     * Loads the first page outside a gesture, passing false where the gestures pass true. With no
     * logged-in user ID it does nothing.
     */
    public void loadData(){
        if(AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage=1;
            mPresenter.getInfo(AppConfig.UserBean.getID(),mPage+"",mRefreshLayoutView,false,1);
        }
    }

    /**
     * A count from 1 to 99 is shown as is, zero or less hides the badge, and 100 or more is
     * capped: 150 shows 99+.
     */
    public void setUnread(int count){
        if(count>0 && count<100){
            mBadView.setText(count+"");
            mBadView.show();
        }else if(count<=0){
            mBadView.hide();
        }else if(count>=100){
            mBadView.setText("99+");
            mBadView.show();
        }
    }

    /**
     * This helper and the three after it share one pattern: with no UserBean they call checkLogin,
     * otherwise they open their activity. Unlike refresh, they do not check the user ID.
     */
    private void zhouXian(){
        if(AppConfig.UserBean==null){
            CommonUtils.checkLogin(mContext);
        }else{
            mContext.startActivity(new Intent(mContext, ZhouxsAxticity.class));
        }
    }

    private void zhaoShang(){
        if(AppConfig.UserBean==null){
            CommonUtils.checkLogin(mContext);
        }else{
            mContext.startActivity(new Intent(mContext, ZhaoShangActivity.class));
        }
    }

    private void fuPing(){
        if(AppConfig.UserBean==null){
            CommonUtils.checkLogin(mContext);
        }else{
            mContext.startActivity(new Intent(mContext, FuPingActivity.class));
        }
    }
    private void shangHui(){
        if(AppConfig.UserBean==null){
            CommonUtils.checkLogin(mContext);
        }else{
            mContext.startActivity(new Intent(mContext, ShangHuiActivity.class));
        }
    }

    /**
     * 显示菜单
     */
    private void showPop(){
        // The click positions 0 to 2 follow the order of the addMenuItem calls, so reordering the
        // items also requires reordering the switch cases.
        TopRightMenu menu=new TopRightMenu((Activity) mContext);
        menu.setHeight(450)
            .setWidth(380)
            .showIcon(true)
            .dimBackground(true)
            .needAnimationStyle(true)
            .setAnimationStyle(R.style.TRM_ANIM_STYLE)
            .addMenuItem(new MenuItem(R.drawable.icon_addfriend,"加好友"))
            .addMenuItem(new MenuItem(R.drawable.icon_scan, "扫一扫"))
            .addMenuItem(new MenuItem(R.drawable.icon_friendcircle,"发朋友圈"))
            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position) {
                    switch (position){
                        case 0:
                            mContext.startActivity(new Intent(mContext,SearchFriendActivity.class));
                            break;
                        case 1:
                            mContext.startActivity(new Intent(mContext,QRCodeActivtiy.class));
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext,SendPyqActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            })
            .showAsDropDown(mImg, -300, 10);
    }

    /**
     * 初始化banner
     * @param list_banner
     */
    private void initBanner(List<BannerOutBean> list_banner){
        // Builds the sliding banner and starts a background thread that advances it. Since
        // mBannerHasLoad allows only one call, only one such thread is started per instance.
        BannerAdapter bannerAdapter= new BannerAdapter(mContext,list_banner);
        mViewPager.setAdapter(bannerAdapter);
        mViewPager.setOffscreenPageLimit(1);//设置缓存页面
        mViewPager.setCurrentItem(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page change is posted with runOnUiThread because the pager must be changed
                // on the main thread. The cast requires mContext to be an Activity, as initData
                // and showPop also require.
                while (mIsRunning) {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
                        }
                    });
                    // Sleeps off the UI thread so the pager advances once every 5000 ms, with the
                    // first advance posted right away.
                    // SystemClock.sleep only moves the clock of the Robolectric host without waiting,
                    // which would flood the main thread there; Thread.sleep waits everywhere.
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread at once instead of waiting for mIsRunning.
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * 动态填充布局
     * @param list
     */
    private void addView(ArrayList<OneTjOutBean> list){

        // Each call removes all rows and inflates one row per item in the whole list, so a
        // load-more redraws old rows as well. Items that are null, have an empty type, or have any
        // type other than 1, 2 or 3 (including 4) produce no row.
        mTuiJianLin.removeAllViews();

        for(final OneTjOutBean bean:list){
            if(bean!=null && !TextUtils.isEmpty(bean.getType())){
                if(bean.getType().equals("1")){
                    View view= mInflater.inflate(R.layout.item_gonggao_1,null);
                    viewOperate1(view,bean);
                    mTuiJianLin.addView(view);
                }else if(bean.getType().equals("2")){
                    View view= mInflater.inflate(R.layout.item_gonggao_1,null);
                    viewOperate2(view,bean,2);
                    mTuiJianLin.addView(view);
                }else if(bean.getType().equals("3")){
                    View view= mInflater.inflate(R.layout.item_gonggao_1,null);
                    viewOperate2(view,bean,3);
                    mTuiJianLin.addView(view);
                }else if(bean.getType().equals("4")){

                }else if(bean.getType().equals("4")){

                }
            }
        }
    }

    /**
     * Fills a type 1 row. The type name goes into the view with id time and the add time into
     * read_num; when either is empty, the view keeps its layout text. A click asks the presenter
     * for detail type 1, which comes back through getDetailSuccess.
     */
    private void viewOperate1(View itemView, final OneTjOutBean bean){
        TextView title = itemView.findViewById(R.id.title);
        ImageView img = itemView.findViewById(R.id.img);
        TextView read_num = itemView.findViewById(R.id.read_num);
        TextView time = itemView.findViewById(R.id.time);
        LinearLayout lin= itemView.findViewById(R.id.lin);
        if(!TextUtils.isEmpty(bean.getTitle())){
            title.setText(bean.getTitle());
        }else{
            title.setText("");
        }

        // With no image URL the image view is removed from the row; otherwise Glide shows the
        // placeholder until the image loads.
        if(!TextUtils.isEmpty(bean.getImageUrl())){
            img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_gonggao);
            Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(img);
        }else{
            img.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getTypeName())){
            time.setText(bean.getTypeName());
        }

        if(!TextUtils.isEmpty(bean.getAddTime())){
            read_num.setText(bean.getAddTime());
        }

        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    if(bean!=null && !TextUtils.isEmpty(bean.getObjectID())){
                        mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getObjectID(),1);
                    }
                }
            }
        });
    }

    /**
     * type 2 请求详情
     * 3 打开扶贫详情页
     * @param itemView
     * @param bean
     * @param type
     */
    private void viewOperate2(View itemView, final OneTjOutBean bean, final int type){
        // Fills type 2 and type 3 rows from the same layout as viewOperate1. Unlike viewOperate1,
        // it clears every text field whose value is empty and uses a different image placeholder.
        TextView title = itemView.findViewById(R.id.title);
        ImageView img = itemView.findViewById(R.id.img);
        TextView read_num = itemView.findViewById(R.id.read_num);
        TextView time = itemView.findViewById(R.id.time);
        LinearLayout lin= itemView.findViewById(R.id.lin);

        if(!TextUtils.isEmpty(bean.getTypeName())){
            time.setText(bean.getTypeName());
        }else{
            time.setText("");
        }

        if(!TextUtils.isEmpty(bean.getTitle())){
            title.setText(bean.getTitle());
        }else{
            title.setText("");
        }

        if(!TextUtils.isEmpty(bean.getAddTime())){
            read_num.setText(bean.getAddTime());
        }else{
            read_num.setText("");
        }

        if(!TextUtils.isEmpty(bean.getImageUrl())){
            img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_img_default);
            Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(img);
        }else{
            img.setVisibility(View.GONE);
        }
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing unless both a user ID and an object ID are present. Type 2
                // fetches the detail through the presenter; type 3 opens the detail page directly,
                // passing the object ID as the ID extra.
                if(AppConfig.UserBean!=null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    if(bean!=null && !TextUtils.isEmpty(bean.getObjectID())){
                        if(type==2){
                            mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getObjectID(),2);
                        }else if(type==3){
                            if(bean!=null && !TextUtils.isEmpty(bean.getObjectID())){
                                mContext.startActivity(new Intent(mContext,FpDetailActivity.class)
                                        .putExtra("ID",bean.getObjectID()));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 开启线程滚动
     */
    public void startFlipping() {
        // Runs only when more than one text exists. Removing any pending runnable first keeps at
        // most one scheduled, even though onResume, setData and the runnable itself all call this
        // method; the next switch comes 3000 ms later.
        if (mWarningTextList.size() > 1) {
            mHandler.removeCallbacks(runnable);
            mIsFlipping = true;
            mHandler.postDelayed(runnable, 3000);
        }
    }

    /**
     * 停止线程
     */
    public void stopFlipping() {
        // Acts only when more than one text exists. getInfoSuccess calls this before clearing the
        // list, so the size checked here is still that of the old texts.
        if (mWarningTextList.size() > 1) {
            mIsFlipping = false;
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 滚动线程
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the next text and reschedules itself through startFlipping, giving
            // one switch every 3000 ms. With three texts, mIndex goes 1, 2, 3, showing texts 1, 2
            // and then 0 (3 % 3), and is reset to 0 at 3.
            if (mIsFlipping) {
                mIndex++;
                mTextSwitcher.setText(mWarningTextList.get(mIndex % mWarningTextList.size()));
                if (mIndex == mWarningTextList.size()) {
                    mIndex = 0;
                }
                startFlipping();
            }
        }

    };

    /**
     * 加载集合数据
     */
    private void setData() {
        // A single text is shown at once and never rotates. With more texts, text 0 appears after
        // 1000 ms and the first switch comes after 3000 ms, so text 1 follows about 2000 ms after
        // text 0.
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0));
            mIndex = 0;
        }

        if (mWarningTextList.size() > 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(mWarningTextList.get(0));
                    mIndex = 0;
                }
            }, 1000);
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
            startFlipping();
        }
    }

    /**
     * The host must forward its resume and stop callbacks here, or the rotation keeps running
     * while the screen is hidden.
     */
    public void onResume(){
        startFlipping();
    }

    public void onStop(){
        stopFlipping();
    }


    /**
     * Handles a page result in this order: the notice texts, then the banner (first result only),
     * then the rows. Type 1 replaces the rows and type 2 appends them.
     */
    @Override
    public void getInfoSuccess(int pageCount, int rowCount, ArrayList<BannerOutBean> listBanner, ArrayList<OneTjOutBean> list, int type, ArrayList<String> title) {
        //初始化文号
        // The rotation of the old texts stops before they are cleared; setData starts it again.
        stopFlipping();
        mWarningTextList.clear();
        if(title!=null && title.size()>0){
            mWarningTextList.addAll(title);
            setData();
        }

        //初始化广告
        if(!mBannerHasLoad){
            mBannerHasLoad=true;
            // More than one banner uses the auto-scrolling pager. Exactly one banner is shown as a
            // static image that opens the web page on click if it has a jump URL. With no banners,
            // or a single banner without an image URL, the whole banner area is hidden.
            if(listBanner!=null && listBanner.size()>1){
                mImag.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                initBanner(listBanner);
            }else{
                mImag.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                if(listBanner!=null && listBanner.size()==1){
                    final BannerOutBean bean=listBanner.get(0);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.default_banner);
                    if(!TextUtils.isEmpty(bean.getImageUrl())){
                        Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(mImag);
                    }else{
                        mBannerLayout.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(bean.getJumpUrl())){
                        final String jumpUrl=bean.getJumpUrl();
                        mImag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!TextUtils.isEmpty(jumpUrl)){
                                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                            .putExtra("url",jumpUrl));
                                }
                            }
                        });
                    }
                }else{
                    mBannerLayout.setVisibility(View.GONE);
                }
            }
        }

        //数据加载
        mPageCount=pageCount;
        //如果集合为空或者为0 ，代表肯定是第一页的第一次加载，或者最后一页了没有更多数据了
        if(list!=null && list.size()==0 || list==null){
            // An empty type 1 result clears the rows and falls through, so the section is hidden
            // below. An empty type 2 result returns before the list is touched: when mPage equals
            // the count, or exceeds it (for example page 4 of 3), the bottom toast is shown, and a
            // count of 0 is raised to 1.
            if(type==1){
                //由于数据没有了，清空本地
                mListUse.clear();
            }else if(type==2){
                //如果当前是位于最后一页，那么加载更多需要提醒
                if(mPage==mPageCount){
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                }
                if(mPage>mPageCount){
                    if(mPageCount==0){
                        mPageCount=1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }

        //刷新 和 第一次加载 ， 需要先清空数据
        if(type==1){
            // Refresh and first load discard the old rows before adding the new page.
            mListUse.clear();
            if(list!=null && list.size()>0){
                mListUse.addAll(list);
            }
            //否则就是加载更多的操作，直接加入集合
        }else{
            // Any type other than 1 appends the page after the rows already held.
            if(list!=null && list.size()>0) {
                for (OneTjOutBean item : list) {
                    mListUse.add(item);
                }
            }
        }

        //判断是否有数据
        if(mListUse.size()>0){
            addView(mListUse);
            mTuiJianOut.setVisibility(View.VISIBLE);
        }else{
            mTuiJianOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDetailSuccess(GongGaoDetialOutBean bean, int type) {
        // A null bean opens nothing. Every non-null bean opens the web page with ishtml set and
        // the content passed as url. Types 1 and 2 also pass the title, time, state and type-name
        // extras; the state label is set only for type 2 with an item state of 1 or 2, and is left
        // empty otherwise.
        if(bean!=null){
            if(type==1 || type==2){
                String state="";
                if(type==2){
                    if(bean.getItemState()==1){
                        state="进行中";
                    }else if(bean.getItemState()==2){
                        state="已完成";
                    }
                }
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("ishtml",true)
                        .putExtra("url",bean.getContent())
                        .putExtra("title",bean.getTitle())
                        .putExtra("shareStatue",1)
                        .putExtra("shareId",bean.getID())
                        .putExtra("shareType",type+"")
                        .putExtra("sc_state",bean.getFollowState())
                        .putExtra("title_xm",bean.getTitle())
                        .putExtra("time_xm",bean.getAddTime())
                        .putExtra("state_xm",state)
                        .putExtra("type_xm",bean.getTypeName())

                );
            }else{
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("ishtml",true)
                        .putExtra("url",bean.getContent())
                        .putExtra("title",bean.getTitle())
                        .putExtra("shareStatue",1)
                        .putExtra("shareId",bean.getID())
                        .putExtra("shareType",type+"")
                        .putExtra("sc_state",bean.getFollowState())
                );
            }
        }
    }

    /**
     * Ends only the banner thread; the text rotation is stopped separately through onStop.
     */
    public void onDestroy(){
        mIsRunning=false;
    }

    @Override
    public void onClick(View v) {
        // Most cases act only when CommonUtils.isFastClick returns true, while the two coming-soon
        // entries always show their toast. In the jia_icon case the if has no braces, but its body
        // is the whole following if/else, so it behaves like the other cases.
        switch (v.getId()){
            case R.id.part_1:
                if(CommonUtils.isFastClick()){
                    zhouXian();
                }
                break;
            case R.id.part_2:
                if(CommonUtils.isFastClick()){
                    shangHui();
                }
                break;
            case R.id.part_3:
                if(CommonUtils.isFastClick()){
                    fuPing();
                }
                break;
            case R.id.part_4:
                if(CommonUtils.isFastClick()){
                    zhaoShang();
                }
                break;
            case R.id.roadcard_layout:
                if(CommonUtils.isFastClick()){
                    if(AppConfig.UserBean==null){
                        CommonUtils.checkLogin(mContext);
                    }else{
                        mContext.startActivity(new Intent(mContext, RoadCarpoolActivity.class));
                    }
                }
                break;
            case R.id.message_icon:
                if(CommonUtils.isFastClick()){
                    if(AppConfig.UserBean==null){
                        CommonUtils.checkLogin(mContext);
                    }else{
                        mContext.startActivity(new Intent(mContext, MessageActivity.class));
                    }
                }
                break;
            case R.id.jia_icon:
                if(CommonUtils.isFastClick())
                    if(AppConfig.UserBean==null){
                        CommonUtils.checkLogin(mContext);
                    }else{
                        showPop();
                    }
                break;
            case R.id.activity_lin:
                showToast("即将上线，敬请期待");
                break;
            case R.id.zhongc_lin:
                showToast("即将上线，敬请期待");
                break;
            case R.id.gg_rel:
                if(CommonUtils.isFastClick()){
                    if(AppConfig.UserBean==null){
                        CommonUtils.checkLogin(mContext);
                    }else{
                        // The notice list opens with a fixed ID of 1, type 1 and a fixed region
                        // name as its extras.
                        mContext.startActivity(new Intent(mContext, ZxsGongGaoActivity.class).putExtra("ID","1").putExtra("type",1).putExtra("name","恩施州"));
                    }
                }

                break;
            case R.id.input_lin:
                if(CommonUtils.isFastClick()){
                    if(AppConfig.UserBean==null){
                        CommonUtils.checkLogin(mContext);
                    }else{
                        mContext.startActivity(new Intent(mContext, MainSearchActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }
}
