/*
 * Shows the detail screen for one item whose id comes from the hosting activity's "ID" extra. The
 * screen has summary fields, an HTML body in a WebView, a progress bar of raised money against the
 * target, a row of participant avatars and a threaded comment list. Requests go out through the
 * presenter given to setPresenter, which must be set before obtainRootView because initData calls
 * it at once. Results come back through getDetailSuccess, getPeopleSuccess, sendPingLunSuccess and
 * shouCangSuccess. Comment pages collect in mListUse, and mPage and mPageCount track paging.
 * refreshPingLun rebuilds every comment row from that list.
 */
package com.dorvivia.esh.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.CanJiaActivity;
import com.dorvivia.esh.activity.PeopleActivity;
import com.dorvivia.esh.bean.CommentOutBean;
import com.dorvivia.esh.bean.CommentsBean;
import com.dorvivia.esh.bean.FpDetailOutBean;
import com.dorvivia.esh.bean.PeopleOutBean;
import com.dorvivia.esh.bean.UserBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.FpDetailContract;
import com.dorvivia.esh.mvp.presenter.FpDetailPresenter;
import com.dorvivia.esh.utils.BasicWebViewClientEx;
import com.dorvivia.esh.utils.CommentDialogListener;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.SpUtil;
import com.dorvivia.esh.weight.CommentsView;
import com.dorvivia.esh.weight.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract view for FpDetailPresenter and as the click listener for the collect row,
 * the participants row and the join button, which onClick tells apart by view id.
 */
public class FpDetailView extends BaseView implements FpDetailContract.View, View.OnClickListener {

    private View mView;
    /**
     * Field initializers run after the super constructor has returned, so this reads mContext as
     * BaseView's constructor left it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private RecyclerView mRecyle;
    private SmartRefreshLayout mRefreshLayoutView;
    /**
     * One-based page of comments last requested; refresh and a sent top-level comment reset it to
     * 1, and load-more increments it before the request is made.
     */
    private int mPage = 1;
    /**
     * Page count from the latest detail response; load-more compares mPage against it to decide
     * whether to request more.
     */
    private int mPageCount;
    private String mItemId;
    private FpDetailPresenter mPresenter;
    private LinearLayout mAddLin;
    /**
     * All comment pages loaded so far, in server order; the row index given to reply listeners is
     * an index into this list.
     */
    private ArrayList<CommentOutBean> mListUse = new ArrayList<>();
    private android.webkit.WebView mWebView;
    private TextView mTitle;//标题
    private TextView mTheTitle;//主标题
    private TextView mNameTxt;//类型
    private TextView mTimeTxt;//时间
    private TextView mTitle1;//参与人支持 金额
    private TextView mTitle2;//目标支持金额
    private ProgressBar mProgress;
    /**
     * Latest detail from the server, or null before the first response; sending, collecting and
     * joining all check it for a non-empty id first.
     */
    private FpDetailOutBean mDetailBean;
    private TextView mCanJiaTxt;
    private LinearLayout mBottomLin;
    private EditText mEditText;
    /**
     * Reply dialog opened by pingLun; sendPingLunSuccess dismisses it if it is still showing.
     */
    private Dialog mSoftDialog;
    private Gson mGson = new Gson();
    private TextView mPeopleNum;
    private LinearLayout mPeopleLin;
    private LinearLayout mPeopleOut;
    /**
     * Participants from the last getPeopleSuccess, passed whole to PeopleActivity as the "data"
     * extra.
     */
    private ArrayList<PeopleOutBean> mListPeople = new ArrayList<>();
    private ImageView mShouCangImg;
    private TextView mShouCangTxt;

    public FpDetailView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // Inflated with no parent, so the caller of obtainRootView attaches the returned view.
        mView = mInflater.inflate(R.layout.activity_fp_detail, null);
        initView();
        // initData must follow initView because it attaches listeners to, and loads data into, the
        // views found there.
        initData();
        return mView;
    }

    private void initView() {
        mRecyle = findView(mView, R.id.recycle);
        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
        mWebView = findView(mView, R.id.webview);
        mAddLin = findView(mView, R.id.add_layout);
        mEditText = findView(mView, R.id.edit);
        mBottomLin = findView(mView, R.id.bottom);
        mTitle = findView(mView, R.id.title);
        mTheTitle = findView(mView, R.id.title_top);
        mNameTxt = findView(mView, R.id.name);
        mTimeTxt = findView(mView, R.id.time);
        mTitle1 = findView(mView, R.id.title_1);
        mTitle2 = findView(mView, R.id.title_2);
        mProgress = findView(mView, R.id.progress);
        mCanJiaTxt = findView(mView, R.id.camjia);
        mShouCangImg = findView(mView, R.id.sc_img);
        mShouCangTxt = findView(mView, R.id.sc_txt);
        mPeopleLin = findView(mView, R.id.people_lin);
        mPeopleOut = findView(mView, R.id.people_out);

        mCanJiaTxt = findView(mView, R.id.camjia);
        mPeopleNum = findView(mView, R.id.people_num);

        // These three views share this object as listener; onClick's switch dispatches on their
        // ids.
        findView(mView, R.id.shoucang_lin).setOnClickListener(this);
        findView(mView, R.id.people_out).setOnClickListener(this);
        mCanJiaTxt.setOnClickListener(this);
    }

    private void initData() {

        Intent intent = mActivity.getIntent();
        mItemId = intent.getStringExtra("ID");

        // The first load needs both a logged-in user id and an item id; otherwise the screen stays
        // empty until the user pulls to refresh. Type 1 tells getDetailSuccess to replace the
        // comment list.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mItemId)) {
            mPage = 1;
            mPresenter.getDetail(AppConfig.UserBean.getID(), mItemId, mPage + "", mRefreshLayoutView, false, 1);
            mPresenter.getPeople(AppConfig.UserBean.getID(), mItemId);
        }

        // Pull-to-refresh goes back to page 1 and reloads both the detail and the participants.
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPage = 1;
                    mPresenter.getDetail(AppConfig.UserBean.getID(), mItemId, mPage + "", mRefreshLayoutView, true, 1);
                    mPresenter.getPeople(AppConfig.UserBean.getID(), mItemId);
                } else {
                    // With no user the spinner is stopped at once, since no request would finish
                    // it.
                    mRefreshLayoutView.finishRefresh(0);
                }
            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    // Example: with mPageCount 3 and mPage 3, the test fails, so page 4 is
                    // requested. An empty page 4 makes getDetailSuccess show the bottom toast, and
                    // the next pull then stops here because 4 > 3.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage = mPage + 1;
                        mPresenter.getDetail(AppConfig.UserBean.getID(), mItemId, mPage + "", mRefreshLayoutView, true, 2);
                    }
                } else {
                    mRefreshLayoutView.finishLoadMore(0);
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides the send action, the Enter key check covers keyboards
                // that send a key event instead of an editor action. Returning true consumes the
                // event so that the field does not get a newline or move focus; the Enter key sends
                // on its key down only.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // 处理事件
                    String content = v.getText().toString();
                    // The "0","0" pair marks a top-level comment on the item, as opposed to a
                    // reply from pingLun.
                    senPl(content, "0", "0");
                    return true;
                }
                return false;
            }
        });

        // The root's bottom edge moving up by more than one pixel is taken as the keyboard
        // showing, so the bottom bar is collapsed to height 0. Moving down by more than one pixel
        // restores it to 44 dp, both aligned to the parent's bottom. Example: bottom going from
        // 1800 to 1100 gives -700, so the bar collapses.
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                if (bottom - oldBottom < -1) {//键盘显示
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            0);
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mBottomLin.setLayoutParams(relativeParams);
                } else if (bottom - oldBottom > 1) {//键盘隐藏
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            CommonUtils.dip2px(mContext, 44));

                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mBottomLin.setLayoutParams(relativeParams);
                }
            }
        });
    }

    /**
     * Shows a toast for empty input; with no logged-in user or no loaded detail it does nothing at
     * all.
     */
    private void senPl(String content, String pRelateCustID, String pBaseCommentID) {

        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
        } else {

            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {

                if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getID())) {
                    // A top-level comment has no row, so the position is -1 and the reply name is
                    // empty. The "0","0" branch of sendPingLunSuccess reloads page 1 and does not
                    // read the position.
                    mPresenter.sendPingLun(AppConfig.UserBean.getID(), content, mDetailBean.getID(), pRelateCustID, pBaseCommentID, -1, "");
                }
            }
        }
    }

    public void setPresenter(FpDetailPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Copies the detail title into the title view, or clears it; does nothing before a detail has
     * loaded.
     */
    public void setTitle() {

        if (mDetailBean != null) {
            if (!TextUtils.isEmpty(mDetailBean.getTitle())) {
                mTitle.setText(mDetailBean.getTitle());
            } else {
                mTitle.setText("");
            }
        }
    }

    @Override
    public void getDetailSuccess(FpDetailOutBean pBean,
                                 ArrayList<CommentOutBean> pList, int pPageCount, int pRowCount, int type) {

        // Assigned before the null check, so a null detail clears mDetailBean and the actions
        // guarded by it stop working.
        mDetailBean = pBean;
        if (pBean != null) {

            // Follow state 1 shows the collected icon, label and color. shouCangSuccess later
            // toggles between the two looks by reading this label.
            if (pBean.getFollowState() == 1) {
                mShouCangImg.setImageResource(R.drawable.icon_shoucang);
                mShouCangTxt.setText("已收藏");
                mShouCangTxt.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
            } else {
                mShouCangImg.setImageResource(R.drawable.icon_shoucangbtn);
                mShouCangTxt.setText("收藏");
                mShouCangTxt.setTextColor(mContext.getResources().getColor(R.color.color_6));
            }

            if (!TextUtils.isEmpty(pBean.getTitle())) {
                mTheTitle.setText(pBean.getTitle());
                mTitle.setText(pBean.getTitle());
            } else {
                mTheTitle.setText("");
                mTitle.setText("");
            }

            // Builds the supporter line from the join count and raised amount, using 0 for either
            // when it is empty.
            StringBuffer sBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(pBean.getJoinCount())) {
                sBuffer.append(pBean.getJoinCount() + "人支持他 ");
            } else {
                sBuffer.append("0人支持他 ");
            }
            if (!TextUtils.isEmpty(pBean.getRealMoney())) {
                sBuffer.append("￥" + pBean.getRealMoney());
            } else {
                sBuffer.append("￥" + 0);
            }
            mTitle1.setText(sBuffer.toString());
            if (!TextUtils.isEmpty(pBean.getTargetMoney())) {
                mTitle2.setText("目标：￥" + pBean.getTargetMoney());
            } else {
                mTitle2.setText("目标：￥" + "0.00");
            }

            // The join button is clickable only when the item state is exactly "1"; any other or
            // empty state disables it and switches its background color.
            if (!TextUtils.isEmpty(pBean.getItemState()) && "1".equals(pBean.getItemState())) {
                mCanJiaTxt.setClickable(true);
                mCanJiaTxt.setEnabled(true);
                mCanJiaTxt.setBackgroundColor(Color.parseColor("#5396FF"));
            } else {
                mCanJiaTxt.setClickable(false);
                mCanJiaTxt.setEnabled(false);
                mCanJiaTxt.setBackgroundColor(Color.parseColor("#cccccc"));
            }

            // Both strings must parse as numbers, since parseDouble throws otherwise. When either
            // is empty the progress bar is left unchanged.
            if (!TextUtils.isEmpty(pBean.getTargetMoney()) && !TextUtils.isEmpty(pBean.getRealMoney())) {

                double targetMoney = Double.parseDouble(pBean.getTargetMoney());
                double realMoney = Double.parseDouble(pBean.getRealMoney());
                if (targetMoney > 0) {
                    // Example: target "200" and real "50" give 25.0, formatted as "25", so the bar
                    // shows 25. A ratio of 33.6 rounds to 34.
                    double result = (realMoney / targetMoney) * 100;
                    int percent = Integer.parseInt(String.format("%.0f", result));
                    if (percent > 0) {
                        mProgress.setProgress(percent);
                    } else {
                        // A zero or negative percent still shows 1, so the bar is never set to
                        // empty here. A zero target also shows 1, which avoids dividing by zero.
                        mProgress.setProgress(1);
                    }
                } else {
                    mProgress.setProgress(1);
                }
            }

            if (!TextUtils.isEmpty(pBean.getTypeName())) {
                mNameTxt.setText(pBean.getTypeName());
            } else {
                mNameTxt.setText("");
            }

            if (!TextUtils.isEmpty(pBean.getAddTime())) {
                // Strings longer than 10 characters are cut to their first 11 characters; shorter
                // ones are shown whole.
                if (pBean.getAddTime().length() > 10) {
                    mTimeTxt.setText(pBean.getAddTime().substring(0, 11));
                } else {
                    mTimeTxt.setText(pBean.getAddTime());
                }
            } else {
                mTimeTxt.setText("");
            }

            // The HTML body from the server is wrapped in a page with a viewport meta tag and a
            // style that makes images full width.
            if (!TextUtils.isEmpty(pBean.getContent())) {
                mWebView.setVisibility(View.VISIBLE);
                try {
                    StringBuffer textSB = new StringBuffer();
                    //为了让webview内容显示正常
                    String start = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1," +
                            "maximum-scale=1, user-scalable=no'> <meta name='apple-mobile-web-app-capable' " +
                            "content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                            "<style>img{width:100%;}a{word-wrap: break-word;}</style></head><body>";
                    String end = "</body></html>";
                    textSB.append(start);
                    textSB.append(pBean.getContent());
                    textSB.append(end);
                    // The wrapped page is loaded with an empty base URL and no history URL, so
                    // only the built string is shown.
                    mWebView.loadDataWithBaseURL("", textSB.toString().trim(), "text/html",
                            "UTF-8", null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The settings are applied after the content load is issued, each time a detail
                // with content arrives.
                webViewSetting();
            } else {
                mWebView.setVisibility(View.GONE);
            }
        }

        // Stored even when the detail is null, so load-more always compares against the latest
        // count.
        mPageCount = pPageCount;
        // An empty or null page of type 1 clears the list and falls through to redraw an empty
        // list. Of type 2 it returns without redrawing: with mPage equal to mPageCount it toasts,
        // and with mPage above it a count of 0 becomes 1 before the toast. Example: count 2, mPage
        // 3 gives a toast and the existing rows stay.
        if ((pList != null && pList.size() == 0) || pList == null) {
            if (type == 1) {
                mListUse.clear();
            } else if (type == 2) {
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else {
                    if (mPage > mPageCount) {
                        if (mPageCount == 0) {
                            mPageCount = 1;
                        }
                        showToast(mContext.getResources().getString(R.string.isbottom));
                    }
                    return;
                }
            }
        }

        // Type 1 replaces the whole list; any other type appends this page after the ones already
        // loaded.
        if (type == 1) {
            mListUse.clear();
            if (pList != null && pList.size() > 0) {
                mListUse.addAll(pList);
            }
        } else {//加载
            if (pList != null && pList.size() > 0) {
                for (CommentOutBean bean : pList) {
                    mListUse.add(bean);
                }
            }
        }
        // Rebuilds every comment row from the full accumulated list, not only the new page.
        refreshPingLun(mListUse, type);
    }

    @Override
    public void sendPingLunSuccess(String pRelateCustID, String pBaseCommentID, String pContent,
                                   int position, String Rname) {

        // Clears the input, closes the reply dialog and hides the keyboard before choosing how to
        // show the new comment.
        mEditText.setText("");
        if (mSoftDialog != null && mSoftDialog.isShowing()) {
            mSoftDialog.dismiss();
        }
        CommonUtils.closeKeybordText(mEditText, mContext);

        if (!TextUtils.isEmpty(pRelateCustID) && !TextUtils.isEmpty(pBaseCommentID)) {

            // A top-level comment reloads from page 1 with replace, so pages loaded beyond the
            // first are dropped.
            if ("0".equals(pRelateCustID) && "0".equals(pBaseCommentID)) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())
                        && !TextUtils.isEmpty(mItemId)) {
                    mPage = 1;
                    mPresenter.getDetail(AppConfig.UserBean.getID(), mItemId, mPage + "",
                            mRefreshLayoutView, false, 1);
                }
            } else if ("0".equals(pRelateCustID) && !"0".equals(pBaseCommentID)) {

                // A reply to a comment itself is added locally to that comment's reply list. The
                // new item takes pBaseCommentID as its id, and the user's id and name as author;
                // no request is made. It is skipped if the position is past the end of the list.
                if (mListUse.size() > position) {
                    ArrayList<CommentOutBean.CommentDetailItem> commenDetail = mListUse.get(position).
                            getCommenDetail();
                    CommentOutBean.CommentDetailItem commentDetail = new CommentOutBean.CommentDetailItem();
                    commentDetail.setId(pBaseCommentID);
                    commentDetail.setCt(pContent);
                    if (AppConfig.UserBean != null) {
                        if (!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                            commentDetail.setCid(AppConfig.UserBean.getID());
                        }
                        if (!TextUtils.isEmpty(AppConfig.UserBean.getName())) {
                            commentDetail.setCn(AppConfig.UserBean.getName());
                        }
                    }
                    // A comment without a reply list yet gets one for the new reply.
                    if (commenDetail == null) {
                        commenDetail = new ArrayList<>();
                    }
                    commenDetail.add(commentDetail);

                    mListUse.get(position).setCommenDetail(commenDetail);
                    refreshPingLun(mListUse, 2);
                }
            } else if (!"0".equals(pRelateCustID) && !"0".equals(pBaseCommentID)) {

                // A reply addressed to a user also records Rname as the reply-to name. The new
                // item is appended only when the comment already has a reply list.
                if (mListUse.size() > position) {
                    ArrayList<CommentOutBean.CommentDetailItem> commenDetail = mListUse.get(position).
                            getCommenDetail();
                    CommentOutBean.CommentDetailItem commentDetail = new CommentOutBean.CommentDetailItem();
                    commentDetail.setId(pBaseCommentID);
                    commentDetail.setCt(pContent);
                    commentDetail.setRn(Rname);
                    if (AppConfig.UserBean != null) {
                        if (!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                            commentDetail.setCid(AppConfig.UserBean.getID());
                        }
                        if (!TextUtils.isEmpty(AppConfig.UserBean.getName())) {
                            commentDetail.setCn(AppConfig.UserBean.getName());
                        }
                    }

                    if (commenDetail != null) {
                        commenDetail.add(commentDetail);
                    }

                    mListUse.get(position).setCommenDetail(commenDetail);
                    // Type 2 makes refreshPingLun clear and redraw all rows here, because the list
                    // is non-empty.
                    refreshPingLun(mListUse, 2);
                }
            }else if(!"0".equals(pRelateCustID) && "0".equals(pBaseCommentID)) {
                // A non-zero user id with a "0" base comment id falls back to reloading page 1.
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())
                        && !TextUtils.isEmpty(mItemId)) {
                    mPage = 1;
                    mPresenter.getDetail(AppConfig.UserBean.getID(), mItemId, mPage + "",
                            mRefreshLayoutView, false, 1);
                }
            }
        }else {
            // An empty id in either argument also reloads page 1 instead of changing the list
            // locally.
            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())
                    && !TextUtils.isEmpty(mItemId)) {
                mPage = 1;
                mPresenter.getDetail(AppConfig.UserBean.getID(), mItemId, mPage + "",
                        mRefreshLayoutView, false, 1);
            }
        }
    }

    @Override
    public void shouCangSuccess() {

        // Toggles on the current label text, so it relies on getDetailSuccess having set one of
        // the two labels first.
        if (mShouCangTxt.getText().toString().equals("收藏")) {
            mShouCangImg.setImageResource(R.drawable.icon_shoucang);
            mShouCangTxt.setText("已收藏");
            mShouCangTxt.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
        } else {
            mShouCangImg.setImageResource(R.drawable.icon_shoucangbtn);
            mShouCangTxt.setText("收藏");
            mShouCangTxt.setTextColor(mContext.getResources().getColor(R.color.color_6));
        }
    }

    @Override
    public void getPeopleSuccess(ArrayList<PeopleOutBean> pList) {

        // Kept even when null or empty, and passed as is to PeopleActivity.
        mListPeople = pList;
        if (pList != null && pList.size() > 0) {

            mPeopleNum.setText("(" + pList.size() + ")");
            mPeopleOut.setVisibility(View.VISIBLE);

            // Cleared first so that repeated refreshes don't stack duplicate avatars.
            mPeopleLin.removeAllViews();
            for (int i = 0; i < pList.size(); i++) {

                PeopleOutBean bean = pList.get(i);

                RoundImageView img = new RoundImageView(mContext);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int mar = CommonUtils.dip2px(mContext, 5);
                // Six avatars share the screen width less 85 dp. Example: if dip2px gives 255 for
                // 85 dp on a 1080 px screen, each avatar is 825 / 6 = 137 px square, plus the 5 dp
                // margin on each side.
                int width = (ParaConfig.mScreenWidth - CommonUtils.dip2px(mContext, 85)) / 6;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                params.setMargins(mar, 0, mar, 0);
                img.setLayoutParams(params);

                if (bean != null && !TextUtils.isEmpty(bean.getHeadImage())) {
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.icon_default);
                    Glide.with(mContext)
                            .load(bean.getHeadImage())
                            .apply(requestOptions)
                            .into(img);
                } else {
                    img.setImageResource(R.drawable.icon_default);
                }

                mPeopleLin.addView(img);
            }

        } else {
            mPeopleOut.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 always clears the rows first. Other types clear only when the list is non-empty, so
     * an empty list of type 2 leaves the existing rows. It then inflates one comment row per entry
     * and appends them in list order.
     */
    private void refreshPingLun(ArrayList<CommentOutBean> pList, int type) {

        if (pList != null) {

            if (type == 1) {
                if (mAddLin != null) {
                    mAddLin.removeAllViews();
                }
            } else {
                if (pList.size() > 0) {
                    if (mAddLin != null) {
                        mAddLin.removeAllViews();
                    }
                }
            }

            for (int i = 0; i < pList.size(); i++) {

                View view = mInflater.inflate(R.layout.item_comment, null);

                CommentsView commentView = findView(view, R.id.commentView);
                RoundImageView headImg = findView(view, R.id.head_img);
                TextView name = findView(view, R.id.name);
                ImageView sexImg = findView(view, R.id.sex);
                TextView time = findView(view, R.id.time);
                ImageView imag_zan = findView(view, R.id.imag_zan);
                TextView content = findView(view, R.id.content);
                TextView zanTxt = findView(view, R.id.txt_zan);
                LinearLayout top_layout = findView(view, R.id.top_layout);
                LinearLayout zan_layout = findView(view, R.id.zan_layout);

                // Captured by the row's listeners, which read it when clicked, not when the row is
                // built.
                CommentOutBean outBean = pList.get(i);

                top_layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        if (outBean != null && !TextUtils.isEmpty(outBean.getCustID())) {

                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                                if (outBean.getCustID().equals(AppConfig.UserBean.getID())) {

                                    if (!TextUtils.isEmpty(outBean.getID())) {
                                    }
                                }
                            }
                        }
                        return true;
                    }
                });

                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });

                // Copy of the row index for the listeners; it is the index in mListUse, because
                // every caller passes that list.
                final int plPosition = i;
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (outBean != null && !TextUtils.isEmpty(outBean.getID())) {
                            String name = "";
                            if (outBean != null && !TextUtils.isEmpty(outBean.getName())) {
                                name = "回复" + outBean.getName() + "：";
                            } else {
                                name = "请输入您的内容";
                            }
                            // Replying to the top comment passes its id with "0" as the user id
                            // and no reply name, so the result takes the local-append branch of
                            // sendPingLunSuccess.
                            pingLun(outBean.getID(), "0", name, plPosition, "");
                        }

                    }
                });
                commentView.setOnItemLongClickListener(new CommentsView.onItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, CommentsBean bean) {
                        if (bean != null && bean.getCommentsUser() != null
                                && !TextUtils.isEmpty(bean.getCommentsUser().getUserId())) {

                            String commUseId = bean.getCommentsUser().getUserId();
                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                                if (commUseId.equals(AppConfig.UserBean.getID())) {

                                    if (bean != null && !TextUtils.isEmpty(bean.getItemCommentID())) {
                                    }
                                }
                            }
                        }
                    }
                });

                // Clicking a nested reply answers its author under the same parent comment. The
                // reply carries the parent's id (set below as its comment id) and the author's id
                // as a string, and a null id becomes "null". Nothing happens when the reply has no
                // user, which is the case whenever its name was empty.
                commentView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                    @Override
                    public void onItemClick(int pos, CommentsBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getCommentID())) {
                            String name = "";
                            String plName = "";
                            if (bean.getCommentsUser() != null &&
                                    !TextUtils.isEmpty(bean.getCommentsUser().getUserName())) {
                                name = "回复" + bean.getCommentsUser().getUserName() + "：";
                                plName = bean.getCommentsUser().getUserName();
                            } else {
                                name = "请输入您的内容";
                            }
                            if (bean.getCommentsUser() != null) {
                                pingLun(bean.getCommentID(), bean.getCommentsUser().getUserId() + "", name, plPosition, plName);
                            }
                        }
                    }
                });

                if (outBean != null) {

                    // Liked comment ids are read from shared preferences as a JSON array for each
                    // row. A row whose id is in the array gets a disabled like area and the liked
                    // icon.
                    String zanId = SpUtil.getShare(mContext, "praisezanId");
                    ArrayList<String> ids = null;
                    if (!TextUtils.isEmpty(zanId)) {
                        ids = mGson.fromJson(zanId, ArrayList.class);
                    }
                    if (ids != null && ids.size() > 0 && !TextUtils.isEmpty(outBean.getID())) {

                        for (int j = 0; j < ids.size(); j++) {

                            if (!TextUtils.isEmpty(ids.get(j)) && ids.get(j).equals(outBean.getID())) {
                                zan_layout.setClickable(false);
                                zan_layout.setEnabled(false);
                                imag_zan.setImageResource(R.drawable.icon_zan);
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(outBean.getName())) {
                        name.setText(outBean.getName());
                    }
                    if (!TextUtils.isEmpty(outBean.getAddTime())) {
                        // A relative time from getHourBefore is preferred; when it returns empty,
                        // the raw time string is shown.
                        String hBefore = CommonUtils.getHourBefore(outBean.getAddTime());
                        if (!TextUtils.isEmpty(hBefore)) {
                            time.setText(hBefore);
                        } else {
                            time.setText(outBean.getAddTime());
                        }
                    }

                    if (!TextUtils.isEmpty(outBean.getContent())) {
                        content.setText(outBean.getContent());
                    }
                    if (!TextUtils.isEmpty(outBean.getHeadImage())) {
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.icon_default);
                        Glide.with(mActivity)
                                .load(outBean.getHeadImage())
                                .apply(requestOptions)
                                .into(headImg);
                    }

                    // Each nested item is mapped into a CommentsBean for CommentsView, with the
                    // parent comment's id as its comment id and the item's own id as its item
                    // comment id.
                    ArrayList<CommentOutBean.CommentDetailItem> listComment = outBean.getCommenDetail();
                    if (listComment != null && listComment.size() > 0) {

                        List<CommentsBean> comments = new ArrayList<>();
                        for (int k = 0; k < listComment.size(); k++) {

                            CommentOutBean.CommentDetailItem bean = listComment.get(k);
                            if (bean != null) {
                                CommentsBean commentsBean = new CommentsBean();
                                if (outBean != null && !TextUtils.isEmpty(outBean.getID())) {
                                    commentsBean.setCommentID(outBean.getID());
                                }
                                if (!TextUtils.isEmpty(bean.getCt())) {
                                    commentsBean.setContent(bean.getCt());
                                }
                                if (!TextUtils.isEmpty(bean.getId())) {
                                    commentsBean.setItemCommentID(bean.getId());
                                }
                                UserBean commentUser = new UserBean();
                                if (!TextUtils.isEmpty(bean.getCid())) {
                                    commentUser.setUserId(bean.getCid());
                                }
                                if (!TextUtils.isEmpty(bean.getCn())) {
                                    commentUser.setUserName(bean.getCn());
                                    // The author is attached only when the name is non-empty, so
                                    // an item with an id but no name has no comments user.
                                    commentsBean.setCommentsUser(commentUser);
                                }

                                UserBean replyUser = new UserBean();
                                if (!TextUtils.isEmpty(bean.getRid())) {
                                    replyUser.setUserId(bean.getRid());
                                }
                                if (!TextUtils.isEmpty(bean.getRn())) {
                                    replyUser.setUserName(bean.getRn());
                                    // The reply-to user is attached under the same rule, which
                                    // needs a non-empty name.
                                    commentsBean.setReplyUser(replyUser);
                                }

                                comments.add(commentsBean);
                            }

                        }
                        // The list is handed over and then redrawn; rows with no replies skip both
                        // calls.
                        commentView.setList(comments);
                        commentView.notifyDataSetChanged();
                    }

                }

                // mAddLin is used here without the null check applied above, so it must have been
                // found in the layout.
                mAddLin.addView(view);
            }
        }
    }

    /**
     * Opens the input dialog with name as its prompt and keeps it in mSoftDialog so that
     * sendPingLunSuccess can dismiss it. The context must be an Activity for the cast.
     */
    private void pingLun(String pCommentID, String pCommentCusID, final String name, final int position, final String Rname) {
        mSoftDialog = CommonUtils.showInputComment((Activity) mContext, name, new CommentDialogListener() {

            @Override
            public void onShow(int[] location) {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onClickPublish(Dialog dialog, EditText editText, TextView textView) {
                // The send goes ahead only when CommonUtils.isFastClick() returns true for this
                // tap.
                if (CommonUtils.isFastClick()) {
                    String content = editText.getText().toString();

                    if (TextUtils.isEmpty(content)) {
                        showToast("内容不能为空");
                    } else {

                        if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getID())) {

                            String circleId = mDetailBean.getID();

                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {

                                // Argument order matches senPl: the user id goes before the
                                // comment id, followed by the row position and reply name for
                                // sendPingLunSuccess.
                                mPresenter.sendPingLun(AppConfig.UserBean.getID(), content, circleId, pCommentCusID, pCommentID, position, Rname);
                            }
                        } else {
                            // This toast is shown only when the detail is missing; with no
                            // logged-in user the publish does nothing silently.
                            showToast("评论失败，请检查您的网络是否正常");
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void webViewSetting() {

        // Where a setting is set twice, the later call wins. So JavaScript stays off and the final
        // layout algorithm is SINGLE_COLUMN.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        //缩放操作
        settings.setBuiltInZoomControls(true); //支持缩放，是下面那个的前提。
        settings.setSupportZoom(true); //设置此属性，可任意比例缩放。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        //其他细节操作
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDisplayZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        settings.setJavaScriptEnabled(false);  //内容为静态图文，不执行javascript脚本
        settings.setBlockNetworkImage(false); // 解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode only exists from API 21, so older devices skip it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setGeolocationEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        settings.setLoadWithOverviewMode(true);

        // A new client is set each time, replacing whatever client was set before.
        mWebView.setWebViewClient(new BasicWebViewClientEx());
    }

    public void onDestroy() {
        // Must be called by the owner when the screen ends; the WebView cannot be used afterwards.
        mWebView.destroy();
    }

    @Override
    public void onClick(View v) {

        // Each case is gated by CommonUtils.isFastClick() before doing anything.
        switch (v.getId()) {
            case R.id.shoucang_lin://收藏

                if (CommonUtils.isFastClick()) {
                    if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getID())) {
                            // Needs both a user id and a loaded detail. The visible state changes
                            // only when the presenter reports success through shouCangSuccess.
                            mPresenter.shouCang(AppConfig.UserBean.getID(), mDetailBean.getID(), "3");
                        }
                    }
                }
                break;
            case R.id.camjia://我要参加

                if (CommonUtils.isFastClick()) {
                    if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getID())) {
                        // Opens the join screen with the item id and the detail's money list;
                        // without a loaded detail the tap does nothing.
                        mContext.startActivity(new Intent(mContext, CanJiaActivity.class)
                                .putExtra("ID", mDetailBean.getID())
                                .putExtra("money_default", mDetailBean.getMoneyList())
                        );
                    }
                }
                break;

            case R.id.people_out:

                if (CommonUtils.isFastClick()) {
                    // Opens the participants screen with the last list received, which may be null
                    // if no participants response has arrived.
                    mContext.startActivity(new Intent(mContext, PeopleActivity.class)
                            .putExtra("data", mListPeople));
                }
                break;
        }
    }
}
