/*
 * Shows the user's favourites as cards built by hand inside a linear layout, paged through
 * pull-to-refresh and load-more. obtainRootView binds the views, and initData asks the presenter
 * for page 1, so setPresenter must run first. getListSuccess merges each page into mListUse,
 * replacing it on flag 1 and appending on flag 2, and addView then rebuilds every card from that
 * list. Card clicks either open a project detail screen directly or ask the presenter for details,
 * whose reply comes back to getDetailSuccess and opens a web page. Every load and click requires a
 * logged-in user in AppConfig.UserBean.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.dorvivia.esh.activity.FpDetailActivity;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.MyShoCangContract;
import com.dorvivia.esh.mvp.presenter.MyShoCangPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 *
 * 功能描述:我的收藏
 */
public class MyShoCangView extends BaseView implements MyShoCangContract.View{

    private View mView;

    /**
     * Container into which addView inflates one card for each favourite it can show.
     */
    private LinearLayout mTuiJianLin;
    private SmartRefreshLayout mRefreshLayoutView;
    private RecyclerView mRecycle;
    /**
     * mPage is the last page requested, and mPageCount is the total reported by the last reply.
     */
    private int mPage=1,mPageCount;
    private LayoutInflater mInflater;

    private ArrayList<OneTjOutBean> mListUse = new ArrayList<>();
    private MyShoCangPresenter mPresenter;

    public MyShoCangView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_myshoucang, null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mRecycle = findView(mView,R.id.recycle);
        mTuiJianLin = findView(mView,R.id.tuijian_lin);
        mRefreshLayoutView = findView(mView,R.id.refreshLayout);
    }

    private void initData(){

        //获取收藏列表
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
            mPage = 1;
            // The first load passes false and flag 1; a refresh passes true and flag 1; load-more
            // passes true and flag 2 with the next page.
            mPresenter.getList(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,false,1);
        }

        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    mPage = 1;
                    mPresenter.getList(AppConfig.UserBean.getID(),""+mPage,mRefreshLayoutView,true,1);
                }else{
                    mRefreshLayoutView.finishRefresh(0);
                }

            }
        });

        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    // Requests continue until mPage passes the total: with 2 pages and mPage at 2,
                    // page 3 is still requested, and its empty reply shows the bottom toast.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage++;
                        mPresenter.getList(AppConfig.UserBean.getID(),"" + mPage, mRefreshLayoutView, true, 2);
                    }
                }else{
                    mRefreshLayoutView.finishLoadMore(0);
                }

            }
        });
    }

    /**
     * 设置Presenter
     *
     * @param presenter
     */
    public void setPresenter(MyShoCangPresenter presenter) {
        mPresenter = presenter;
    }

    //获取收藏列表成功
    @Override
    public void getListSuccess(int pageCount, int rowCount, ArrayList<OneTjOutBean> list, int flag) {
        mPageCount = pageCount;
        // Empty or null data on flag 1 empties the list and falls through, so addView clears the
        // cards; on flag 2 nothing is rebuilt and the existing cards stay.
        if ((list != null && list.size() == 0) || list == null) {
            if (flag == 1) {
                mListUse.clear();
                showToast(mContext.getResources().getString(R.string.nodata));
            } else if (flag == 2) {
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else if (mPage > mPageCount) {
                    // Turning a total of 0 into 1 makes the next load-more see mPage above it and
                    // stop without a request.
                    if(mPageCount==0){
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }
        if (flag == 1) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
        } else {
            if (list != null && list.size() > 0) {
                for (OneTjOutBean item : list) {
                    mListUse.add(item);
                }
            }
        }
        // Each reply rebuilds the whole card list, so the third page inflates the cards of all
        // three pages again.
        addView(mListUse);
    }

    @Override
    public void getDetailSuccess(GongGaoDetialOutBean data, int flag) {
        // The flag is the one passed to getDetail: 1 from an announcement card and 2 from a help
        // card. Both take the first branch, which also passes the title, time, state and type
        // name.
        if(data != null){
            //跳转到公告的详情页面
            if(flag == 1 || flag ==2){
                String state = "";
                // Only help details carry a state label: item state 1 gives the in-progress text,
                // 2 gives the completed text, and any other value leaves it empty.
                if(flag == 2){
                    if(data.getItemState() == 1){
                        state = "进行中";
                    }else if(data.getItemState() == 2){
                        state  = "已完成";
                    }
                }
                // The content is sent as HTML with ishtml true, and the flag goes along as a
                // string share type.
                mContext.startActivity(new Intent(mContext,WebViewActivity.class)
                        .putExtra("ishtml",true)
                        .putExtra("url",data.getContent())
                        .putExtra("title",data.getTitle())
                        .putExtra("shareStatue",2)
                        .putExtra("shareId",data.getID())
                        .putExtra("shareType",""+flag)
                        .putExtra("title_xm",data.getTitle())
                        .putExtra("time_xm",data.getAddTime())
                        .putExtra("state_xm",state)
                        .putExtra("type_xm",data.getTypeName())
                );
            }else{
                //非项目公告
                mContext.startActivity(new Intent(mContext,WebViewActivity.class)
                        .putExtra("ishtml",true)
                        .putExtra("url",data.getContent())
                        .putExtra("title",data.getTitle())
                        .putExtra("shareStatue",2)
                        .putExtra("shareId",data.getID())
                        .putExtra("shareType",""+flag)
                );
            }

        }
    }


    /**
     * 往推荐模板中添加数据
     */
    private void addView(ArrayList<OneTjOutBean> list){
        // Old cards are removed first, so repeated calls do not duplicate them.
        mTuiJianLin.removeAllViews();
        for(OneTjOutBean item : list){
            if(item == null) continue;
            // Null items and items with no type are skipped; types other than 1, 2 and 3 add no
            // card.
            if(TextUtils.isEmpty(item.getType())) continue;
            if(item.getType().equals("1")){//公告
                // All three card kinds reuse the same item layout and differ only in how it is
                // filled.
                View view = mInflater.inflate(R.layout.item_gonggao,null);
                viewOperate1(view,item);
                mTuiJianLin.addView(view);
                continue;
            }else if(item.getType().equals("2")){//求助
                View view = mInflater.inflate(R.layout.item_gonggao,null);
                viewOperate2(view,item,2);
                mTuiJianLin.addView(view);
                continue;
            }else if(item.getType().equals("3")){//扶贫项目
                View view = mInflater.inflate(R.layout.item_gonggao,null);
                viewOperate2(view,item,3);
                mTuiJianLin.addView(view);
                continue;
            }else if(item.getType().equals("4")){//我的资源(不用展示)

            }else if(item.getType().equals("4")){//扶贫资源

            }
        }
    }

    private void viewOperate1(View view, OneTjOutBean bean){
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        ImageView img = view.findViewById(R.id.img);
        TextView read_num = view.findViewById(R.id.read_num);
        TextView time = view.findViewById(R.id.time);
        LinearLayout lin = view.findViewById(R.id.lin);

        if(!TextUtils.isEmpty(bean.getTitle())){
            title.setText(bean.getTitle());
        }else{
            title.setText("");
        }

        // With an image the content text is limited to two lines; without one, to four.
        if(!TextUtils.isEmpty(bean.getImageUrl())){//有图片
            content.setMaxLines(2);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_gonggao);
            Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(img);
        }else{
            content.setMaxLines(4);
        }

        // The type name goes into the view with id time, and the date into the one with id
        // read_num.
        if(!TextUtils.isEmpty(bean.getTypeName())){
            time.setText(bean.getTypeName());
        }

        if(!TextUtils.isEmpty(bean.getAddTime())){
            String timeStr = "";
            // A value longer than 10 characters keeps its first 11, so a 19-character value
            // becomes 11; a value of 10 characters or fewer leaves the field blank.
            if(bean.getAddTime().length() > 10){ //截取日期部分
                timeStr = bean.getAddTime().substring(0,11);
            }
            read_num.setText(timeStr);
        }

        //公告点击事件
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click needs a logged-in user and an object ID; the detail request is sent with
                // flag 1 and answered in getDetailSuccess.
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    if(null!=bean && !TextUtils.isEmpty(bean.getObjectID())){
                        mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getObjectID(),1);
                    }
                }
            }
        });

    }

    /**
     * Fills the same layout for help cards (flag 2) and project cards (flag 3). Unlike
     * viewOperate1, it shows the full time value and hides the image view when there is no URL.
     */
    private void viewOperate2(View view, OneTjOutBean bean,int flag){
        TextView title = view.findViewById(R.id.title);
        ImageView img = view.findViewById(R.id.img);
        TextView read_num = view.findViewById(R.id.read_num);
        TextView time = view.findViewById(R.id.time);

        LinearLayout lin = view.findViewById(R.id.lin);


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

        if(!TextUtils.isEmpty(bean.getImageUrl())){//有图片
            img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_img_default);
            Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(img);
        }else{
            img.setVisibility(View.GONE);
        }


        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())){
                    if(null!=bean && !TextUtils.isEmpty(bean.getObjectID())){
                        // Help cards fetch details through the presenter and open a web page from
                        // getDetailSuccess; project cards open the detail screen at once, with the
                        // object ID as the "ID" extra.
                        if(flag == 2){
                            //跳转到网页界面
                            mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getObjectID(),2);
                        }else if(flag == 3){
                            //跳转到扶贫项目详情
                            if(bean != null && !TextUtils.isEmpty(bean.getObjectID())){
                                mContext.startActivity(new Intent(mContext, FpDetailActivity.class).putExtra("ID",bean.getObjectID()));
                            }
                        }
                    }
                }
            }
        });
    }
}
