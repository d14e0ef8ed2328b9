/*
 * Shows one post's detail screen. It first draws the post passed in the launching Intent, then
 * asks PyqDetailPresenter for the post and its paged comments, and renders each comment as an
 * inflated row in a container. The first load and pull-to-refresh request page 1 with type 1,
 * which replaces the cached comments; load-more requests the next page with type 2, which appends
 * to them. Replies, deletes and likes go through the presenter, whose success callbacks either
 * patch the cached list mListUse and redraw it, or reload page 1. When a user is signed in,
 * setPresenter must be called before obtainRootView, because initData calls the presenter straight
 * away.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorvivia.esh.R;
import com.dorvivia.esh.adapter.PyqImgGridtAdapter;
import com.dorvivia.esh.bean.CommentOutBean;
import com.dorvivia.esh.bean.CommentsBean;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.bean.UserBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.PyqDetailContract;
import com.dorvivia.esh.mvp.presenter.PyqDetailPresenter;
import com.dorvivia.esh.utils.CommentDialogListener;
import com.dorvivia.esh.utils.CommonUtils;
import com.dorvivia.esh.utils.DialogUtils;
import com.dorvivia.esh.utils.SpUtil;
import com.dorvivia.esh.utils.SpacesItemDecoration;
import com.dorvivia.esh.weight.CommentsView;
import com.dorvivia.esh.weight.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view callbacks and handles taps on the comment and like areas of the
 * post header.
 */
public class PyqDetailView extends BaseView implements PyqDetailContract.View, View.OnClickListener {

    private TextView mContent;
    private ImageView mZanImg;
    private LinearLayout mZanLin;
    private RecyclerView mRecycle;
    private TextView mPltxt;
    private TextView mZantxt;
    private TextView mTime;
    private View mLine;
    private LinearLayout mPinLunLin;
    private LinearLayout mAddLin;
    private PyqDetailPresenter mPresenter;
    private SmartRefreshLayout mRefreshLayoutView;
    /**
     * Post currently shown. It is first read from the Intent and then replaced by each detail
     * response; its ID keys every presenter call.
     */
    private PyqItemOutBean mBean;
    /**
     * Comments loaded so far across all pages, in response order. The row positions handed to
     * reply callbacks index into this list.
     */
    private ArrayList<CommentOutBean> mListUse = new ArrayList<>();
    /**
     * Last page requested, counted from 1; every full reload resets it to 1.
     */
    private int mPage = 1;

    /**
     * Total page count reported by the last detail response; load-more compares mPage against it.
     */
    private int mPageCount;

    private Gson mGson = new Gson();

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    /**
     * Input dialog from the most recent pingLun call, kept so that a successful send can close it.
     */
    private Dialog mSoftDialog;
    private View mView;

    public PyqDetailView(Context context) {
        super(context);
    }

    public void setPresenter(PyqDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent. initView and initData both read mView, so they must run after
        // this assignment.
        mView = mInflater.inflate(R.layout.activity_pyq_detail, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mContent = findView(mView, R.id.content);

        mRecycle = findView(mView, R.id.recycle);
        mPltxt = findView(mView, R.id.pl_txt);
        mZantxt = findView(mView, R.id.zan_txt);
        mTime = findView(mView, R.id.time);
        mLine = findView(mView, R.id.line);
        mPinLunLin = findView(mView, R.id.lin_pinglun);
        mAddLin = findView(mView, R.id.add_layout);
        mZanImg = findView(mView, R.id.zan_img);
        mZanLin = findView(mView, R.id.zan_lin);

        // Both header areas route to this class's onClick, which switches on the view id.
        findView(mView, R.id.pinlun_layout).setOnClickListener(this);
        mZanLin.setOnClickListener(this);

        mRefreshLayoutView = findView(mView, R.id.refreshLayout);
    }

    private void initData() {
        mLine.setVisibility(View.GONE);
        // The caller passes the post as a Serializable extra named data. If it is absent,
        // refreshPyq draws nothing and no request is made.
        mBean = (PyqItemOutBean) mActivity.getIntent().getSerializableExtra("data");
        refreshPyq(mBean);
        // The first load runs only when a signed-in user and a post ID both exist; type 1 makes
        // the response replace any cached comments.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
            mPage = 1;
            mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", false, 1, mRefreshLayoutView);
        }
        mRefreshLayoutView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                    mPage = 1;
                    mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", true, 1, mRefreshLayoutView);
                } else {
                    // Without a user or a post the refresh spinner is closed at once so it does
                    // not keep spinning.
                    mRefreshLayoutView.finishRefresh(0);
                }

            }
        });
        mRefreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                    // Traced: with mPageCount 3 and mPage 3 this check fails, so mPage becomes 4
                    // and page 4 is requested; the next load-more then sees 4 > 3, shows the
                    // bottom toast and stops.
                    if (mPage > mPageCount) {
                        showToast(mContext.getResources().getString(R.string.isbottom));
                        mRefreshLayoutView.finishLoadMore(0);
                    } else {
                        mPage = mPage + 1;
                        mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", true, 2, mRefreshLayoutView);
                    }
                } else {
                    mRefreshLayoutView.finishLoadMore(0);
                }

            }
        });
    }

    /**
     * Fills the post header from the bean. A null bean leaves the views as they were, and each
     * empty field falls back to a default.
     */
    private void refreshPyq(PyqItemOutBean bean) {
        if (bean != null) {
            // Counts arrive as strings and are shown as they are; an empty value shows 0.
            if (!TextUtils.isEmpty(bean.getCommentCount())) {
                mPltxt.setText(bean.getCommentCount());
            } else {
                mPltxt.setText("0");
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                mContent.setText(bean.getContent());
                mContent.setVisibility(View.VISIBLE);
            } else {
                mContent.setText("");
                mContent.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getPraiseCount())) {
                mZantxt.setText(bean.getPraiseCount());
            } else {
                mZantxt.setText("0");
            }

            if (!TextUtils.isEmpty(bean.getAddTime())) {
                mTime.setVisibility(View.VISIBLE);
                // Prefers the relative time from CommonUtils.getHourBefore and falls back to the
                // raw timestamp when that returns an empty string.
                String hourBefore = CommonUtils.getHourBefore(bean.getAddTime());
                if (!TextUtils.isEmpty(hourBefore)) {
                    mTime.setText(hourBefore);
                } else {
                    mTime.setText(bean.getAddTime());
                }
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setText("");

            }
            // Collects the nine image slots in order and skips empty ones so no blank cells
            // appear; for example, only image1 and image4 set gives a two-item list.
            ArrayList<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getImage1())) {
                imgs.add(bean.getImage1());
            }
            if (!TextUtils.isEmpty(bean.getImage2())) {
                imgs.add(bean.getImage2());
            }
            if (!TextUtils.isEmpty(bean.getImage3())) {
                imgs.add(bean.getImage3());
            }
            if (!TextUtils.isEmpty(bean.getImage4())) {
                imgs.add(bean.getImage4());
            }
            if (!TextUtils.isEmpty(bean.getImage5())) {
                imgs.add(bean.getImage5());
            }
            if (!TextUtils.isEmpty(bean.getImage6())) {
                imgs.add(bean.getImage6());
            }
            if (!TextUtils.isEmpty(bean.getImage7())) {
                imgs.add(bean.getImage7());
            }
            if (!TextUtils.isEmpty(bean.getImage8())) {
                imgs.add(bean.getImage8());
            }
            if (!TextUtils.isEmpty(bean.getImage9())) {
                imgs.add(bean.getImage9());
            }
            if (imgs.size() > 0) {
                // A single image gets a one-column grid so it takes the full width; two or more
                // images use three columns.
                if (imgs.size() == 1) {
                    GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
                    mRecycle.setLayoutManager(layoutmanager);
                } else {
                    GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                    mRecycle.setLayoutManager(layoutmanager);

                    // refreshPyq runs again after every detail response, so the spacing decoration
                    // is added only when none exists, which keeps gaps from stacking.
                    if (mRecycle.getItemDecorationCount() == 0) {
                        mRecycle.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip2px(mContext, 3), 3));
                    }
                }
                mRecycle.setVisibility(View.VISIBLE);
                // A fresh adapter is set on every call, so the grid always reflects the latest
                // bean.
                PyqImgGridtAdapter adapter = new PyqImgGridtAdapter(mContext, imgs, 1);
                mRecycle.setAdapter(adapter);
            } else {
                mRecycle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the comment input. pCommentID and pCommentCusID say what is being answered: "0","0"
     * for the post itself, a comment ID with "0" for a top-level comment, or the parent comment ID
     * with a user ID for a sub-reply. position is the row in mListUse, or -1 for the post; Rname
     * is the name being answered.
     */
    private void pingLun(String pCommentID, String pCommentCusID, String name, int position, String Rname) {
        mSoftDialog = CommonUtils.showInputComment((Activity) mContext, name, new CommentDialogListener() {
            @Override
            public void onClickPublish(Dialog dialog, EditText input, TextView btn) {
                // CommonUtils.isFastClick gates the publish button, so rapid repeat taps do not
                // send duplicates.
                if (CommonUtils.isFastClick()) {
                    String content = input.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast("内容不能为空");
                    } else {

                        if (mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                            String circleId = mBean.getID();

                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {

                                // If no user is signed in, nothing is sent and the dialog stays
                                // open.
                                mPresenter.senPyqComment(AppConfig.UserBean.getID(), content, circleId, pCommentCusID, pCommentID, position, Rname);
                            }

                        } else {
                            showToast("评论失败，请检查您的网络是否正常");
                        }
                    }


                }

            }

            @Override
            public void onShow(int[] inputViewCoordinatesOnScreen) {
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    @Override
    public void getPyqDetailSuccess(int pageCount, int rowCount, PyqItemOutBean detailBean, ArrayList<CommentOutBean> list, int type) {
        mBean = detailBean;
        refreshPyq(detailBean);

        mPageCount = pageCount;
        // An empty or null page clears the cache for type 1 and still redraws, which hides the
        // comment section. For type 2 it shows the bottom toast where it applies and returns
        // without touching the rows.
        if ((list != null && list.size() == 0) || list == null) {
            if (type == 1) {
                mListUse.clear();
            } else if (type == 2) {
                if (mPage == mPageCount) {
                    showToast(mContext.getResources().getString(R.string.isbottom));
                    return;
                } else if (mPage > mPageCount) {
                    // A page count of 0 is raised to 1 here, so later load-more checks compare
                    // against at least one page.
                    if (mPageCount == 0) {
                        mPageCount = 1;
                    }
                    showToast(mContext.getResources().getString(R.string.isbottom));
                }
                return;
            }
        }
        // Type 1 swaps in the new page; any other type appends it after the pages already cached.
        if (type == 1) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);

            }
        } else {
            if (list != null && list.size() > 0) {
                for (CommentOutBean comment : list) {
                    mListUse.add(comment);
                }

            }
        }

        // Always redraws from the whole cached list, not only from the page that just arrived.
        refreshComment(mListUse, type);
    }

    /**
     * Rebuilds the comment rows from the list. In both modes, when the list is non-empty, the
     * container is emptied first, so every row is inflated again rather than only new ones.
     */
    private void refreshComment(ArrayList<CommentOutBean> list, int type) {
        if (list != null) {
            // Type 1 also decides whether the comment section is visible at all, based on whether
            // any comments exist.
            if (type == 1) {
                if (mAddLin != null) {
                    mAddLin.removeAllViews();
                    if (list.size() > 0) {
                        mPinLunLin.setVisibility(View.VISIBLE);
                    } else {
                        mPinLunLin.setVisibility(View.GONE);
                    }
                }
            } else {
                if (list.size() <= 0 && mListUse.size() < 0) {
                    mPinLunLin.setVisibility(View.GONE);
                } else {
                    mPinLunLin.setVisibility(View.VISIBLE);
                }
                if (list.size() > 0) {
                    if (mAddLin != null) {
                        mAddLin.removeAllViews();
                    }
                }
            }
            // Each comment gets its own row view, with its listeners bound to that comment and its
            // index.
            for (int i = 0; i < list.size(); i++) {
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
                // The loop index is captured as the row's position in mListUse, which a later
                // reply success uses to patch this row.
                final int clickposition = i;
                final CommentOutBean outBean = list.get(i);
                top_layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only the author of a top-level comment can start a delete, by
                        // long-pressing the row header. Returning true consumes the press so no
                        // click follows.
                        if (outBean != null && !TextUtils.isEmpty(outBean.getCustID()) && AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && outBean.getCustID().equals(AppConfig.UserBean.getID())) {
                            if (!TextUtils.isEmpty(outBean.getID())) {
                                deleteComment(outBean.getID());
                            }
                        }
                        return true;
                    }
                });

                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves long presses on the text unconsumed.
                        return false;
                    }
                });
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (outBean != null && !TextUtils.isEmpty(outBean.getID())) {
                            String name = "";
                            if (outBean != null && !TextUtils.isEmpty(outBean.getName())) {
                                name = "回复" + outBean.getName() + "：";
                            } else {
                                name = "请输入您的内容";
                            }
                            // Replying to a top-level comment passes that comment's ID, "0" as the
                            // user and this row's index.
                            pingLun(outBean.getID(), "0", name, clickposition, "");
                        }
                    }
                });
                commentView.setOnItemLongClickListener(new CommentsView.onItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position, CommentsBean bean) {
                        if (bean != null && bean.getCommentsUser() != null && !TextUtils.isEmpty(bean.getCommentsUser().getUserId())) {
                            String commUseId = bean.getCommentsUser().getUserId();
                            if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && commUseId.equals(AppConfig.UserBean.getID())) {
                                // A sub-reply can be deleted only by its own author, using the
                                // sub-item's own ID rather than the parent comment's ID.
                                if (bean != null && !TextUtils.isEmpty(bean.getItemCommentID())) {
                                    deleteComment(bean.getItemCommentID());
                                }
                            }
                        }
                    }
                });
                commentView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, CommentsBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getCommentID())) {
                            String name = "";
                            String plName = "";
                            if (bean.getCommentsUser() != null && !TextUtils.isEmpty(bean.getCommentsUser().getUserName())) {
                                name = "回复" + bean.getCommentsUser().getUserName() + "：";
                                plName = bean.getCommentsUser().getUserName();
                            } else {
                                name = "请输入您的内容";
                            }
                            // Sub-items built without a commenter name have no commentsUser, so
                            // tapping them opens no input. Otherwise the reply targets the parent
                            // comment's ID and the tapped user's ID and name.
                            if (bean.getCommentsUser() != null) {
                                pingLun(bean.getCommentID(), bean.getCommentsUser().getUserId() + "", name, clickposition, plName);
                            }
                        }
                    }
                });
                if (outBean != null) {
                    // Comment IDs already liked are kept in shared preferences as a JSON array
                    // under praisezanId.
                    String zanId = SpUtil.getShare(mContext, "praisezanId");
                    ArrayList<String> ids = null;
                    if (!TextUtils.isEmpty(zanId)) {
                        ids = mGson.fromJson(zanId, ArrayList.class);
                    }
                    if (ids != null && ids.size() > 0 && !TextUtils.isEmpty(outBean.getID())) {
                        for (int j = 0; j < ids.size(); j++) {
                            if (!TextUtils.isEmpty(ids.get(j)) && ids.get(j).equals(outBean.getID())) {
                                // A comment whose ID is in that array shows the liked icon and has
                                // its like area disabled.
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
                        String hourBefore = CommonUtils.getHourBefore(outBean.getAddTime());
                        if (!TextUtils.isEmpty(hourBefore)) {
                            time.setText(hourBefore);
                        } else {
                            time.setText(outBean.getAddTime());
                        }
                    }
                    if (!TextUtils.isEmpty(outBean.getContent())) {
                        content.setText(outBean.getContent());
                    }
                    if (!TextUtils.isEmpty(outBean.getHeadImage())) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.icon_default);
                        Glide.with(mActivity).load(outBean.getHeadImage()).apply(options).into(headImg);
                    }
                    // Converts the comment's sub-items into CommentsBean entries for the nested
                    // CommentsView.
                    ArrayList<CommentOutBean.CommentDetailItem> listComment = outBean.getCommenDetail();
                    if (listComment != null && listComment.size() > 0) {
                        List<CommentsBean> lis = new ArrayList<>();
                        for (int k = 0; k < listComment.size(); k++) {
                            CommentOutBean.CommentDetailItem detail = listComment.get(k);
                            if (detail != null) {
                                CommentsBean bean = new CommentsBean();
                                if (outBean != null && !TextUtils.isEmpty(outBean.getID())) {
                                    // Every sub-item carries the parent comment's ID, and a tap on
                                    // it uses that ID as the reply target.
                                    bean.setCommentID(outBean.getID());
                                }
                                if (!TextUtils.isEmpty(detail.getCt())) {
                                    bean.setContent(detail.getCt());
                                }
                                if (!TextUtils.isEmpty(detail.getId())) {
                                    bean.setItemCommentID(detail.getId());
                                }

                                UserBean commentUser = new UserBean();
                                if (!TextUtils.isEmpty(detail.getCid())) {
                                    commentUser.setUserId(detail.getCid());
                                }
                                // The commenter is attached only when a name is present, so a
                                // sub-item with an ID but no name cannot be replied to or deleted
                                // from this view.
                                if (!TextUtils.isEmpty(detail.getCn())) {
                                    commentUser.setUserName(detail.getCn());
                                    bean.setCommentsUser(commentUser);
                                }
                                UserBean replyUser = new UserBean();
                                if (!TextUtils.isEmpty(detail.getRid())) {
                                    replyUser.setUserId(detail.getRid());
                                }
                                // In the same way, the replied-to user is attached only when a
                                // name is present.
                                if (!TextUtils.isEmpty(detail.getRn())) {
                                    replyUser.setUserName(detail.getRn());
                                    bean.setReplyUser(replyUser);
                                }
                                lis.add(bean);
                            }
                        }
                        commentView.setList(lis);
                        commentView.notifyDataSetChanged();
                    }
                }


                // Rows are appended in list order, so the row order matches the mListUse indexes.
                mAddLin.addView(view);
            }
        }
    }

    /**
     * Asks for confirmation and then sends the delete. The refresh happens later, in
     * deleteCommentSuccess.
     */
    private void deleteComment(String commentId) {
        View view = mInflater.inflate(R.layout.dialog_normal, null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        TextView content = dialog.findViewById(R.id.cotent);
        TextView cancel = dialog.findViewById(R.id.cancle);
        TextView sure = dialog.findViewById(R.id.sure);


        content.setText("确定删除这条评论？");
        cancel.setText("取消");
        sure.setText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                    mPresenter.deleteComment(AppConfig.UserBean.getID(), commentId);
                } else {
                    showToast("删除失败，请检查您的网络是否正常");
                }
                // The dialog closes whether or not a request was sent.
                dialog.dismiss();
            }
        });

    }

    @Override
    public void senPyqCommentSuccess(String pRelateCustID, String pBaseCommentID, String pContent, int position, String Rname) {
        if (mSoftDialog != null && mSoftDialog.isShowing()) {
            mSoftDialog.dismiss();
        }

        // Missing IDs give no row to patch, so the whole list reloads from page 1.
        if (TextUtils.isEmpty(pRelateCustID) || TextUtils.isEmpty(pBaseCommentID)) {
            if (mBean != null && AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                mPage = 1;
                mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", false, 1, mRefreshLayoutView);
            }
        } else if ("0".equals(pRelateCustID) && "0".equals(pBaseCommentID)) {
            if (mBean != null && AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
                mPage = 1;
                mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", false, 1, mRefreshLayoutView);
            }
        } else if ("0".equals(pRelateCustID) && !"0".equals(pBaseCommentID)) {
            // Checks the position against the cached list before patching that row.
            if (mListUse.size() > position) {
                ArrayList<CommentOutBean.CommentDetailItem> commenDetail = mListUse.get(position).getCommenDetail();
                // The new sub-item is built from the sent text and the current user instead of
                // being fetched, and then the whole list is redrawn in type 2 mode.
                CommentOutBean.CommentDetailItem item = new CommentOutBean.CommentDetailItem();
                item.setId(pBaseCommentID);
                item.setCt(pContent);
                if (AppConfig.UserBean != null) {
                    if (!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        item.setCid(AppConfig.UserBean.getID());
                    }
                    if (!TextUtils.isEmpty(AppConfig.UserBean.getName())) {
                        item.setCn(AppConfig.UserBean.getName());
                    }
                }
                // If the row has no sub-item list, the new item is not stored and the row is
                // redrawn unchanged.
                if (commenDetail != null) {
                    commenDetail.add(item);
                }
                mListUse.get(position).setCommenDetail(commenDetail);
                refreshComment(mListUse, 2);
            }
        } else if (!"0".equals(pRelateCustID) && !"0".equals(pBaseCommentID)) {
            if (mListUse.size() > position) {
                ArrayList<CommentOutBean.CommentDetailItem> commenDetail = mListUse.get(position).getCommenDetail();
                CommentOutBean.CommentDetailItem item = new CommentOutBean.CommentDetailItem();
                item.setId(pBaseCommentID);
                item.setCt(pContent);

                // This branch also records the replied-to name; an empty Rname leaves no reply
                // user when the row is redrawn.
                item.setRn(Rname);
                if (AppConfig.UserBean != null) {
                    if (!TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        item.setCid(AppConfig.UserBean.getID());
                    }
                    if (!TextUtils.isEmpty(AppConfig.UserBean.getName())) {
                        item.setCn(AppConfig.UserBean.getName());
                    }
                }
                if (commenDetail != null) {
                    commenDetail.add(item);
                }
                mListUse.get(position).setCommenDetail(commenDetail);
                refreshComment(mListUse, 2);
            }
        } else if (mBean != null && AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
            mPage = 1;
            mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", false, 1, mRefreshLayoutView);
        }

    }

    @Override
    public void deleteCommentSuccess() {
        // After a delete the list reloads from page 1, because the removed item could be on any
        // cached page.
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
            mPage = 1;
            mPresenter.getPyqDetail(AppConfig.UserBean.getID(), mBean.getID(), mPage + "", false, 1, mRefreshLayoutView);
        }

    }

    @Override
    public void dianZanSuccess() {
        // Marks the post as liked and disables the like area, so the like cannot be sent twice
        // from this screen.
        mZanImg.setImageResource(R.drawable.icon_zan);
        mZanLin.setClickable(false);
        mZanLin.setEnabled(false);
        mZantxt.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        String zanStr = mZantxt.getText().toString();
        if (!TextUtils.isEmpty(zanStr)) {
            // Adds one to the displayed count, for example 7 becomes 8. The text must hold a plain
            // integer, since Integer.parseInt throws NumberFormatException otherwise.
            int zanNum = Integer.parseInt(zanStr);
            zanNum = zanNum + 1;
            mZantxt.setText(zanNum + "");
        }
    }

    private void zanClick() {
        if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && mBean != null && !TextUtils.isEmpty(mBean.getID())) {
            // Sends the like with the fixed type string shown; success arrives in dianZanSuccess.
            mPresenter.dianZan(AppConfig.UserBean.getID(), mBean.getID(), "pyqdz");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header comment area comments on the post itself, so both IDs are "0" and
            // the position is -1.
            case R.id.pinlun_layout://评论
                if (CommonUtils.isFastClick()) {
                    String name = "";
                    if (mBean != null && !TextUtils.isEmpty(mBean.getName())) {
                        name = "回复" + mBean.getName() + "：";
                    } else {
                        name = "请输入您的内容";
                    }
                    pingLun("0", "0", name, -1, "");
                }
                break;
            // Likes pass through the same fast-click gate before zanClick checks for a user and a
            // post.
            case R.id.zan_lin://赞
                if (CommonUtils.isFastClick()) {
                    zanClick();
                }
                break;
        }
    }
}
