/*
 * Shows a paged feed of posts for the logged-in user, either in a bottom-tab fragment or on its
 * own screen, as mIsFragment decides. loadData and pull-to-refresh ask for page 1 with type 1, and
 * load-more asks for the next page with type 2. The presenter answers through getPyqListSuccess,
 * which replaces or extends mListUse, the list behind the adapter. mPage and mPageCount together
 * decide when load-more stops asking and shows the bottom toast. Likes and deletes go through the
 * presenter and return through dianZanSuccess and deletePyqSuccess. setPresenter and
 * obtainRootView must run before loadData.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.PyqListAdapter;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FindPyqContract;
import com.dorvivia.esh.mvp.presenter.FindPyqPtrsenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FindPyqView extends BaseView implements FindPyqContract.View {

    private FindPyqPtrsenter mPresenter;
    private View mView;
    private RecyclerView mRecyleView;
    private SmartRefreshLayout mRefreshLayoutView;
    private LayoutInflater mInflater;

    private ArrayList<PyqItemOutBean> mListUse = new ArrayList<>();

    private PyqListAdapter mAdapter;

    /**
     * The last page number requested. It starts at 1 and is reset to 1 before every page-1
     * request, so load-more goes on from 2.
     */
    private int mPage = 1;
    /**
     * Total page count from the most recent response. It stays 0 until the first response arrives.
     */
    private int mPageCount;

    //是否是待底部fragment调用
    private boolean mIsFragment = true;  //true 是。false 不是

    /**
     * Set by loadData when no user exists, and cleared when the empty first-page result is
     * handled.
     */
    boolean mNoLogin = false;  //false 登录，  true 未登录

    public FindPyqView(Context context,boolean isFragment) {
        super(context);
        this.mIsFragment = isFragment;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(FindPyqPtrsenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // mIsFragment chooses the layout here and is also passed to every presenter request and to
        // the adapter.
        if(mIsFragment) {
            mView = mInflater.inflate(R.layout.fragment_find_pyq, null);
        } else {
            mView = mInflater.inflate(R.layout.activity_my_pyq, null);
        }
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecyleView = findView(mView,R.id.recyleview);
        mRefreshLayoutView = findView(mView,R.id.refreshLayout);
    }

    private void initData() {
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPage = 1;
                    mPresenter.getPyqList(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView,true,1,mIsFragment);
                } else {
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    // Example: with mPageCount 3 and mPage 3 the test fails, so page 4 is
                    // requested. After that mPage is 4, which is greater than 3, so later pulls
                    // only show the toast and send nothing.
                    if(mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage = mPage + 1;
                        mPresenter.getPyqList(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView,true,2,mIsFragment);
                    }
                } else {
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });


    }

    public void loadData() {
        if(AppConfig.UserBean == null) {
            mNoLogin = true;
            // An empty type-1 result clears the list and builds the adapter, so a logged-out user
            // sees an empty list rather than no adapter at all.
            getPyqListSuccess(0,0,null,1);
        } else if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            mPage = 1;
            mPresenter.getPyqList(AppConfig.UserBean.getID(), "1", mRefreshLayoutView,false,1,mIsFragment);
        }
    }

    @Override
    public void getPyqListSuccess(int pageCount, int rowCount,  ArrayList<PyqItemOutBean> list, int type) {
        // This is overwritten by every response, empty ones included, before any of the branches
        // below run.
        mPageCount = pageCount;
        if((list != null && list.size() == 0) || list == null ) {
            // An empty first page clears the list and then falls through to the adapter code
            // below, so the screen shows no rows.
            if (type == 1) {  //第1页
                mListUse.clear();
                if(mNoLogin) {
                    mNoLogin = false;
                }
            } else if (type == 2) { //上拉加载更多
                // An empty load-more result keeps the current list and returns before the adapter
                // code, so the rows already shown stay in place.
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else if(mPage > mPageCount) {
                    // Example: with no data at all the count is 0 and mPage becomes 2. Setting the
                    // count to 1 makes the next load-more see 2 > 1 and stop without a request.
                    if(mPageCount == 0) {
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }

        // The first response of either type builds the adapter over mListUse. After that, type 1
        // replaces the contents and any other type appends to them.
        if(mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyleView.setLayoutManager(layoutmanager);
            mAdapter = new PyqListAdapter(mContext,mListUse,this,mIsFragment,mView);
            mRecyleView.setAdapter(mAdapter);
        } else {
            if (type == 1) {  //下拉刷新数据
                mListUse.clear();
                if (list != null && list.size() > 0) {
                    mListUse.addAll(list);
                }
            } else {  //上拉加载更多
                if (list != null && list.size() > 0) {
                    for(PyqItemOutBean a : list) {
                        mListUse.add(a);
                    }
                }
            }
            mAdapter.setData(mListUse);
        }

    }

    /**
     * The row's views are passed through the presenter so that dianZanSuccess can update that
     * exact row without reloading the list.
     */
    public void dianzan(String pCircleID,LinearLayout zan_lin,TextView zan_txt,ImageView zan_img) {
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            //第一个id为用户id
            mPresenter.dianZan(AppConfig.UserBean.getID(),pCircleID,"pyqdz",zan_lin,zan_txt,zan_img);
        }
    }

    //删除朋友圈
    public void deletePyq(PyqItemOutBean bean) {
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
            if(bean != null && !TextUtils.isEmpty(bean.getID())) {
                // The request is sent only when both the user ID and the post ID are non-empty.
                mPresenter.deletePyq(AppConfig.UserBean.getID(),bean.getID());
            }
        }
    }

    @Override
    public void dianZanSuccess(LinearLayout zan_lin, TextView zan_txt, ImageView zan_img) {
        zan_img.setImageResource(R.drawable.icon_zan);
        // The like row is disabled after success, so this row cannot like the same post again.
        zan_lin.setClickable(false);
        zan_lin.setEnabled(false);
        zan_txt.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        String zanStr = zan_txt.getText().toString();
        if(!TextUtils.isEmpty(zanStr)) {
            // The count text is expected to be a whole number: for example "7" becomes "8". Empty
            // text is left as it is.
            int zanNum = Integer.parseInt(zanStr);
            zanNum = zanNum + 1;
            zan_txt.setText("" + zanNum);
        }
    }

    @Override
    public void deletePyqSuccess() {
        if(AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                mPage = 1;
                // Page 1 is reloaded after a delete, so the removed post disappears and paging
                // starts again from the beginning.
                mPresenter.getPyqList(AppConfig.UserBean.getID(), "" + mPage, mRefreshLayoutView,true,1,mIsFragment);
        }
    }
}
