/*
 * Runs a keyword search from the soft keyboard's search action and shows the results as rows built
 * by hand inside a LinearLayout. The presenter answers through getMainSearchSuccess, which stores
 * the results in mListUse and lets addView inflate one row per supported type. Tapping a row
 * either requests a detail through the presenter, which comes back in getDetailSuccess and opens
 * WebViewActivity, or opens FpDetailActivity directly. setmPresenter must be called before any
 * search or tap, and requests go out only while AppConfig.UserBean holds a non-empty ID.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.dorvivia.esh.config.ParaConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.MainSearchContract;
import com.dorvivia.esh.mvp.presenter.MainSearchPresenter;
import com.dorvivia.esh.utils.CommonUtils;

import java.util.ArrayList;

public class MainSearchView extends BaseView implements MainSearchContract.View,View.OnClickListener {

    private View mView;

    private EditText mEtContent;
    private LinearLayout mSearchLayout;
    private TextView mTipTxt;
    private View mTransView;

    private MainSearchPresenter mPresenter;
    /**
     * Holds the rows of the latest search; it is refilled on each result callback and read only by
     * addView.
     */
    private ArrayList<OneTjOutBean> mListUse = new ArrayList<>();
    private LayoutInflater mInflater;

    public void setmPresenter(MainSearchPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public MainSearchView(Context context) {
        super(context);
        // The inflater is built once here and reused for the page and for every result row.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_search,null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTransView = findView(mView,R.id.trans);
        mEtContent = findView(mView,R.id.et_content);
        mSearchLayout = findView(mView,R.id.search_layout);
        mTipTxt = findView(mView,R.id.tip_txt);

        findView(mView,R.id.img_delete).setOnClickListener(this);
        findView(mView,R.id.tv_cancle).setOnClickListener(this);
    }

    private void initData() {
        // The context is cast to Activity, so this view must be created with an Activity. A
        // positive status-bar height makes the spacer visible and sizes it to full screen width by
        // that height; otherwise the spacer keeps its layout visibility.
        int statusHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (statusHeight>0){
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(ParaConfig.mScreenWidth,statusHeight);
            mTransView.setLayoutParams(laParams);
        }

        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed by returning true; other actions
                // return false so default handling runs. The keyboard is hidden before validation,
                // so it closes even when the empty-text toast is shown. No request is sent without
                // a logged-in user.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    hintKeyboard();
                    String content =  mEtContent.getText().toString();
                    if (TextUtils.isEmpty(content)){
                        showToast("内容不能为空");
                    } else {
                        if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                            mPresenter.getMainSearch(AppConfig.UserBean.getID(),content);
                        }
                    }

                    return true;
                }
                return false;
            }});
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && ((Activity)mContext).getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (((Activity)mContext).getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(((Activity)mContext).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void getMainSearchSuccess(ArrayList<OneTjOutBean> listType) {
        // The previous results are dropped first. A null or empty list shows the no-result tip and
        // leaves mListUse empty, so the block below hides the result area instead of adding rows.
        mListUse.clear();
        if (listType != null && listType.size() == 0 || listType == null) {
            mTipTxt.setVisibility(View.VISIBLE);
        } else {
            mListUse.addAll(listType);
            mTipTxt.setVisibility(View.GONE);
        }

        if (mListUse!=null&&mListUse.size()>0){
            mSearchLayout.setVisibility(View.VISIBLE);
            addView(mListUse);
        } else {
            mSearchLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds the result area from scratch so that repeated searches don't stack rows. All three
     * handled types inflate item_gonggao_1: type "1" is filled by viewOperate1, and "2" and "3" by
     * viewOperate2 with that number as its code. Null beans, empty types and any other type add no
     * row.
     */
    private void addView(ArrayList<OneTjOutBean> list) {
        mSearchLayout.removeAllViews();

        for (OneTjOutBean bean:list){
            if (bean!=null){
                if (!TextUtils.isEmpty(bean.getType())){
                    if (bean.getType().equals("1")){
                        View view = mInflater.inflate(R.layout.item_gonggao_1, null);
                        viewOperate1(view,bean);
                        mSearchLayout.addView(view);
                    } else if (bean.getType().equals("2")){
                        View view = mInflater.inflate(R.layout.item_gonggao_1, null);
                        viewOperate2(view,bean,2);
                        mSearchLayout.addView(view);
                    } else if (bean.getType().equals("3")){
                        View view = mInflater.inflate(R.layout.item_gonggao_1, null);
                        viewOperate2(view,bean,3);
                        mSearchLayout.addView(view);
                    } else if (bean.getType().equals("4")){

                    } else if (bean.getType().equals("4")){

                    }
                }
            }
        }
    }

    /**
     * Fills a type-1 row. The type name goes into the view named time and the shortened add time
     * into read_num, and an empty image URL hides the image. Tapping the row asks the presenter
     * for detail code 1 when a user is logged in and the bean has an ObjectID.
     */
    private void viewOperate1(View view,final OneTjOutBean bean) {
        TextView title = view.findViewById(R.id.title);
        ImageView img = view.findViewById(R.id.img);
        TextView read_num = view.findViewById(R.id.read_num);
        TextView time = view.findViewById(R.id.time);
        LinearLayout lin = view.findViewById(R.id.lin);

        if(!TextUtils.isEmpty(bean.getTitle())) {
            title.setText(bean.getTitle());
        } else {
            title.setText("");
        }

        if(!TextUtils.isEmpty(bean.getImageUrl())) {
            img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_default_gonggao);
            Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(img);
        } else {
            img.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getTypeName())) {
            time.setText(bean.getTypeName());
        }

        if (!TextUtils.isEmpty(bean.getAddTime())){
            String timeStr = "";
            // Keeps the first 11 characters only when the string is longer than 10. A 19-character
            // value shows its first 11 characters, and a value of 10 or fewer leaves an empty
            // label.
            if (bean.getAddTime().length() > 10){
                timeStr = bean.getAddTime().substring(0 , 11);
            }

            read_num.setText(timeStr);
        }

        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())
                        &&bean!=null&&!TextUtils.isEmpty(bean.getObjectID())){
                    mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getObjectID(),1);
                }
            }
        });
    }

    /**
     * Uses the same layout as viewOperate1 but with a different image placeholder, the full add
     * time, and empty labels cleared explicitly. The captured type picks the tap action: 2 asks
     * the presenter for detail code 2, and 3 opens FpDetailActivity directly with the ObjectID as
     * "ID" and no request. Both need a logged-in user and a non-empty ObjectID.
     */
    private void viewOperate2(View view,final OneTjOutBean bean,final int type) {
        TextView title = view.findViewById(R.id.title);
        ImageView img = view.findViewById(R.id.img);
        TextView read_num = view.findViewById(R.id.read_num);
        TextView time = view.findViewById(R.id.time);
        LinearLayout lin = view.findViewById(R.id.lin);

        if(!TextUtils.isEmpty(bean.getTypeName())) {
            time.setText(bean.getTypeName());
        } else {
            time.setText("");
        }

        if(!TextUtils.isEmpty(bean.getTitle())) {
            title.setText(bean.getTitle());
        } else {
            title.setText("");
        }

        if (!TextUtils.isEmpty(bean.getAddTime())){
            read_num.setText(bean.getAddTime());
        } else {
            read_num.setText("");
        }

        if(!TextUtils.isEmpty(bean.getImageUrl())) {
            img.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_img_default);
            Glide.with(mContext).load(bean.getImageUrl()).apply(options).into(img);
        } else {
            img.setVisibility(View.GONE);
        }

        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())
                        &&bean!=null&&!TextUtils.isEmpty(bean.getObjectID())){
                    if (type == 2){
                        mPresenter.getDetail(AppConfig.UserBean.getID(),bean.getObjectID(),2);
                    } else if (type == 3) {
                        if (bean!=null&&!TextUtils.isEmpty(bean.getObjectID())){
                            mContext.startActivity(new Intent(mContext, FpDetailActivity.class)
                                    .putExtra("ID",bean.getObjectID()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens WebViewActivity with the detail content as an HTML "url" extra plus share and follow
     * fields; shareType is the code as text, for example "2". Codes 1 and 2 also get the _xm
     * extras. The item state text is set only for code 2, mapping 1 and 2 to their two labels and
     * anything else to an empty string. A null outBean opens nothing.
     */
    @Override
    public void getDetailSuccess(GongGaoDetialOutBean outBean, int type) {
        if (outBean!=null){
            if (type!=1&&type!=2){
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("ishtml",true)
                        .putExtra("url",outBean.getContent())
                        .putExtra("title",outBean.getTitle())
                        .putExtra("shareStatue",1)
                        .putExtra("shareId",outBean.getID())
                        .putExtra("shareType",""+type)
                        .putExtra("sc_state",outBean.getFollowState()));
            } else {
                String itemState = "";
                if (type == 2){
                    if (outBean.getItemState()==1){//状态（1:进行中，2:已完成）
                        itemState = "进行中";
                    } else if (outBean.getItemState()==2) {
                        itemState = "已完成";
                    }
                }
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("ishtml",true)
                        .putExtra("url",outBean.getContent())
                        .putExtra("title",outBean.getTitle())
                        .putExtra("shareStatue",1)
                        .putExtra("shareId",outBean.getID())
                        .putExtra("shareType",""+type)
                        .putExtra("sc_state",outBean.getFollowState())
                        .putExtra("title_xm",outBean.getTitle())
                        .putExtra("time_xm",outBean.getAddTime())
                        .putExtra("state_xm",itemState)
                        .putExtra("type_xm",outBean.getTypeName()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // img_delete clears the query but leaves the shown results in place; tv_cancle closes the
        // activity, which again assumes the context is an Activity.
        switch (v.getId()){
            case R.id.img_delete:
                mEtContent.setText("");
                break;
            case R.id.tv_cancle://取消
                ((Activity)mContext).finish();
                break;
        }
    }
}
