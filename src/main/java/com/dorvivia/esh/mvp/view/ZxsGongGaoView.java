/*
 * Shows a paged list of notices for the ID given in the intent and opens a notice's detail.
 * initData reads the ID, type and name extras, loads page 1 through the presenter, and wires
 * pull-to-refresh to reload page 1 and load-more to fetch the next page. The presenter reports
 * pages to getInfoSuccess, whose status is 1 for a first page or refresh and 2 for a further page.
 * mPage and mPageCount are shared between the listeners and that callback to decide when the end
 * is reached. GongGaoAdapter is given this view; itemClick requests a detail, and getDetailSuccess
 * opens it in a web view.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.WebViewActivity;
import com.dorvivia.esh.adapter.GongGaoAdapter;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.GongGaoOutBean;
import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.ZxsGongGaoContract;
import com.dorvivia.esh.mvp.presenter.ZxsGongGaoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ZxsGongGaoView extends BaseView implements ZxsGongGaoContract.View {


    private View mView;
    private SmartRefreshLayout mRefreshLayoutView;
    private RecyclerView mRecyle;


    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    /**
     * Rows accumulated across pages: replaced on status 1, appended to on status 2.
     */
    private ArrayList<GongGaoOutBean> mListUse = new ArrayList<>();
    private GongGaoAdapter mAdapter;
    private ZxsGongGaoPresenter mPresenter;


    private int mPage = 1;
    /**
     * Page count from the last response; load-more stops once mPage is past it.
     */
    private int mPageCount;
    private int mType = 1;//类型
    private String mNameStr = "";

    private ZhouXsOutBean mBean;
    private String mId;

    public ZxsGongGaoView(Context context) {
        super(context);

    }

    /**
     * setPresenter must be called before this, since initData sends the first request right away.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_gonggao, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecyle = findView(mView, R.id.recycle);
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);

    }


    private void initData() {
        mId = mActivity.getIntent().getStringExtra("ID");
        // Type defaults to 1 when the extra is absent; it is sent to the presenter as a string and
        // handed to the adapter together with the name.
        mType = mActivity.getIntent().getIntExtra("type", 1);
        mNameStr = mActivity.getIntent().getStringExtra("name");

        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mId)) {
            mPage = 1;
            mPresenter.getInfo(AppConfig.UserBean.getID(), mId, "" + mType, "" + mPage, mRefreshLayoutView, false, 1);
        }

        // Refresh resets to page 1 with status 1 so the list is replaced; without a logged-in user
        // the refresh spinner is closed at once.
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPage = 1;
                    mPresenter.getInfo(AppConfig.UserBean.getID(), mId, "" + mType, "" + mPage,
                            mRefreshLayoutView, true, 1);
                } else {
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });

        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean == null || TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mRefreshLayoutView.finishLoadMore(0);
                } else {
                    // Stops only when mPage is already past the count. With 3 pages, page 4 is
                    // still requested; its empty answer shows the bottom toast, and the next
                    // load-more stops here.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage += 1;
                        mPresenter.getInfo(AppConfig.UserBean.getID(), mId, "" + mType, "" + mPage,
                                mRefreshLayoutView, true, 2);
                    }
                }
            }
        });

    }


    public void setPresenter(ZxsGongGaoPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * A detail is only requested when both the user ID and the notice ID are present; the answer
     * arrives in getDetailSuccess.
     */
    public void itemClick(GongGaoOutBean bean) {
        //请求详情
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())
                && bean != null && !TextUtils.isEmpty(bean.getID())) {
            mPresenter.getDetail(AppConfig.UserBean.getID(), bean.getID());
        }


    }

    @Override
    public void getInfoSuccess(int pageCount, int rowCount, ArrayList<GongGaoOutBean> list, int status) {
        mPageCount = pageCount;
        // On an empty page, status 1 shows the no-data toast and still falls through so an empty
        // adapter is set up. Status 2 shows the bottom toast when mPage has reached or passed the
        // count, raising a count of 0 to 1, then returns without touching the list.
        if (list == null || (list != null && list.size() == 0)) {
            if (status == 1) {
                showToast(mContext.getResources().getString(R.string.nodata));
            } else if (status == 2) {
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                }
                if (mPage > mPageCount) {
                    if (mPageCount == 0) {
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }

        // The first response builds the adapter from list itself while mListUse keeps its own
        // copy; later responses hand mListUse to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
            layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyle.setLayoutManager(layoutmanager);
            mAdapter = new GongGaoAdapter(mContext, list, this, mType, mNameStr);
            mRecyle.setAdapter(mAdapter);

        } else {
            if (status == 1) {
                mListUse.clear();
                if (list != null && list.size() > 0) {
                    mListUse.addAll(list);
                }
            } else if (list != null && list.size() > 0) {
                for (GongGaoOutBean item : list) {
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void getDetailSuccess(GongGaoDetialOutBean bean) {
        // The notice content is passed as the "url" extra with ishtml true, along with title,
        // share and follow-state values for the web screen.
        if (bean != null) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("ishtml", true)
                    .putExtra("url", bean.getContent())
                    .putExtra("title", bean.getTitle())
                    .putExtra("shareStatue", 1)
                    .putExtra("shareId", bean.getID())
                    .putExtra("shareType", "1")
                    .putExtra("sc_state", bean.getFollowState())
                    .putExtra("title_xm", bean.getTitle())
                    .putExtra("time_xm", bean.getAddTime())
                    .putExtra("type_xm", bean.getTypeName())
            );
        }
    }
}
