/*
 * Builds a group-notice form with theme and content text fields, optional start and end times
 * chosen in a TimePickerView, and a five-column grid of selected recipients. The grid always ends
 * with a placeholder item whose ID is "-1". Tapping that item opens MyFriendsActivity for a result
 * with the current selection, and the returned list rebuilds both the grid and mIds. rightClick
 * validates the text fields and passes them, the time texts as shown and mIds as last built, to
 * the presenter's tongZhi call. tongZhiSuccess then finishes the activity. setPresenter must be
 * called before rightClick, and the host must forward onActivityResult.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.MyFriendsActivity;
import com.dorvivia.esh.adapter.QunFaAdapter;
import com.dorvivia.esh.bean.MemberBean;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.QunFaContract;
import com.dorvivia.esh.mvp.presenter.QunFaPresenter;
import com.dorvivia.esh.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 群发
 */

public class QunFaView extends BaseView implements QunFaContract.View, View.OnClickListener, QunFaAdapter.OnItemClick {

    private QunFaPresenter mPresenter;
    private LayoutInflater mInflater;
    private TextView mEndTime;
    private TextView mStartTime;
    private View mView;
    private EditText mThemeTxt;
    private String mTeamID;
    private QunFaAdapter mAdapter;
    private RecyclerView mRecycle;
    /**
     * Backing list for the grid. Every rebuild appends the "-1" add-button entry last, after the
     * chosen members.
     */
    private ArrayList<MemberBean> mListUse = new ArrayList<>();
    private final int REQUEST_CODE = 1;
    /**
     * Request code for the friend picker; onActivityResult compares requestCode against it.
     */
    private int FRIEND_REQUEST_CODE = 2;
    /**
     * Last selection returned by the friend picker. It is sent back to the picker as the "data"
     * extra on the next open.
     */
    private ArrayList<ShMemberOutBean> mListReturn = new ArrayList<>();
    private EditText mContentTxt;
    /**
     * Selected customer IDs joined with "|"; it is null until the picker first returns with code
     * 2.
     */
    private String mIds;

    public QunFaView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_qunfa, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mStartTime = findView(mView, R.id.start_time);
        mEndTime = findView(mView, R.id.end_time);
        mThemeTxt = findView(mView, R.id.theme_txt);
        mContentTxt = findView(mView, R.id.content);
        mRecycle = findView(mView, R.id.recycle);
        findView(mView, R.id.start_lin).setOnClickListener(this);
        findView(mView, R.id.end_lin).setOnClickListener(this);
    }

    private void initData() {
        // The team ID comes from the launching intent; if it is empty, rightClick never calls the
        // presenter.
        mTeamID = mActivity.getIntent().getStringExtra("pTeamID");
        MemberBean bean = new MemberBean();
        // Seeds the grid with only the "-1" entry, which itemQunFaClick treats as the
        // add-recipients button.
        bean.setId("-1");
        mListUse.add(bean);
        // Five columns, vertical scrolling, not reversed.
        GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 5, LinearLayoutManager.VERTICAL, false);
        mRecycle.setLayoutManager(layoutmanager);
        mAdapter = new QunFaAdapter(mContext, mListUse);
        mAdapter.setOnItemClikLister(this);
        mRecycle.setAdapter(mAdapter);
    }

    /**
     * 设置Presenter
     *
     * @param mPresenter
     */
    public void setPresenter(QunFaPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 发送
     */
    public void rightClick() {
        // Validation runs theme first, then content. Each empty field shows its own toast and
        // stops the send, and both texts are trimmed, so input of only spaces counts as empty.
        CommonUtils.closeKeybordText(mThemeTxt, mContext);
        String theme = mThemeTxt.getText().toString().trim();
        if (TextUtils.isEmpty(theme)) {
            showToast("请输入通知主题");
        } else {
            String content = mContentTxt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入通知内容");
            } else {
                String start = mStartTime.getText().toString().trim();
                String end = mEndTime.getText().toString().trim();
                // With no logged-in user ID or no team ID, the send is dropped without any
                // message.
                if (AppConfig.UserBean != null && !TextUtils.isEmpty(AppConfig.UserBean.getID()) && !TextUtils.isEmpty(mTeamID)) {
                    mPresenter.tongZhi(AppConfig.UserBean.getID(), mTeamID, theme, content, start, end, mIds);
                }
            }
        }

    }

    /**
     * 选择时间
     */
    private void timeClick(final int type) {
        String title;
        if (type == 1) {
            title = "开始时间";
        } else {
            title = "结束时间";
        }

        // A type of 1 writes the chosen time to the start field, and any other value writes it to
        // the end field. HH:mm is 24-hour, so half past two in the afternoon shows as "14:30"
        // after the date part.
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = format.format(date);
                if (type == 1) {
                    mStartTime.setText(time);
                } else {
                    mEndTime.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(mContext.getResources().getColor(R.color.color_3))
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))
                .setBgColor(mContext.getResources().getColor(R.color.color_white))
                .setOutSideCancelable(false)
                .isCyclic(false)
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.color_d))
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_3))
                .setTextColorOut(mContext.getResources().getColor(R.color.color_9))
                .setContentSize(21)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setBackgroundId(mContext.getResources().getColor(R.color.transparent_back_color)) //设置外部遮罩颜色
                .setDecorView(null)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker opens preset to the current moment.
        pvTime.show();
        pvTime.setDate(Calendar.getInstance());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 from the friend picker is handled. Other codes, or a null intent,
        // leave the current selection untouched.
        if (requestCode == FRIEND_REQUEST_CODE) {
            switch (resultCode) {
                case 2:
                    if (data != null) {
                        mListReturn = (ArrayList<ShMemberOutBean>) data.getSerializableExtra("data");
                        // mIds and the grid list are rebuilt from scratch, so friends removed in
                        // the picker disappear. Null entries and entries with an empty CustID are
                        // skipped in both loops.
                        mIds = "";
                        mListUse.clear();
                        for (ShMemberOutBean bean : mListReturn) {
                            if (bean != null && !TextUtils.isEmpty(bean.getCustID())) {
                                if (TextUtils.isEmpty(mIds)) {
                                    mIds = bean.getCustID();
                                } else {
                                    // The first non-empty ID starts the string without a
                                    // separator. For example, members with IDs 7, 8 and 9 give
                                    // "7|8|9".
                                    mIds = mIds + "|" + bean.getCustID();
                                }
                            }
                        }
                        if (mListReturn.size() > 0) {
                            for (ShMemberOutBean member : mListReturn) {
                                if (member != null && !TextUtils.isEmpty(member.getCustID())) {
                                    MemberBean bean = new MemberBean();
                                    bean.setId(member.getCustID());
                                    bean.setHeadurl(member.getHeadImage());
                                    mListUse.add(bean);
                                }
                            }
                        }
                        // The add button is appended again after the members so it stays last in
                        // the grid.
                        MemberBean bean = new MemberBean();
                        bean.setId("-1");
                        mListUse.add(bean);

                        // initData already sets mAdapter, so normally the existing adapter just
                        // receives the new list.
                        if (mAdapter == null) {
                            GridLayoutManager layoutmanager = new GridLayoutManager(mContext, 5, LinearLayoutManager.VERTICAL, false);
                            mRecycle.setLayoutManager(layoutmanager);
                            mAdapter = new QunFaAdapter(mContext, mListUse);
                            mAdapter.setOnItemClikLister(QunFaView.this);
                            mRecycle.setAdapter(mAdapter);
                        } else {
                            mAdapter.setData(mListUse);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_lin:
                CommonUtils.closeKeybordText(mThemeTxt, mContext);
                timeClick(1);
                break;
            case R.id.end_lin:
                CommonUtils.closeKeybordText(mThemeTxt, mContext);
                timeClick(2);
                break;
        }
    }

    @Override
    public void itemQunFaClick(String id) {
        CommonUtils.closeKeybordText(mContentTxt, mContext);
        // Only the "-1" placeholder reacts to taps; member cells do nothing here. The team ID,
        // type 2 and the current selection go to the picker.
        if (!TextUtils.isEmpty(id) && id.equals("-1")) {
            mActivity.startActivityForResult(new Intent(mContext, MyFriendsActivity.class)
                    .putExtra("pTeamID", mTeamID).putExtra("type", 2).putExtra("data", mListReturn), FRIEND_REQUEST_CODE);
        }
    }

    @Override
    public void tongZhiSuccess() {
        // Finishing the activity is the only success feedback given here.
        mActivity.finish();
    }
}
