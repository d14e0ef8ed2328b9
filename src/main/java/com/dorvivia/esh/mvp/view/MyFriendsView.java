/*
 * Shows one of three contact lists, chosen by the intent's int "type". Mode 1 loads the user's
 * friends with a letter sidebar; mode 2 loads the members of the team in "pTeamID" as a picker in
 * which entries passed in "data" start selected; mode 3 loads the same members for browsing.
 * Presenter callbacks fill the full lists mList or mListUse and bind an adapter. The search box
 * filters those lists into mFriendSearch or mListSearch and swaps the adapter's data, and
 * RightClick either opens friend search or returns the picked members. setmPresenter must be
 * called before obtainRootView, because initData starts the requests.
 */
package com.dorvivia.esh.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.SearchFriendActivity;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.adapter.MyFriendsAdapter;
import com.dorvivia.esh.adapter.MyMemberAdapter;
import com.dorvivia.esh.bean.MyFriendsOutBean;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.MyFriendsContract;
import com.dorvivia.esh.mvp.presenter.MyFriendsPresenter;
import com.dorvivia.esh.weight.SideBar;

import java.util.ArrayList;
import java.util.Collections;

public class MyFriendsView extends BaseView implements MyFriendsContract.View,View.OnClickListener
        ,MyFriendsAdapter.OnItemClick,MyMemberAdapter.OnItemClick{

    private View mView;
    private ListView mListView;
    private SideBar mSideBar;
    private LinearLayout mSearchLin;
    private EditText mEdit;

    /**
     * Mode read from the intent in initData. It is 0 when the extra is absent, which loads nothing
     * but still sends search text to the member branch.
     */
    private int mType;

    private MyFriendsPresenter mPresenter;
    private MyFriendsAdapter mMyFriendsAdapter;
    private MyMemberAdapter mMyMemberAdapter;

    private ArrayList<MyFriendsOutBean> mList = new ArrayList<>();
    /**
     * Filtered friends shown while the search text is non-empty; cleared and refilled on each
     * edit.
     */
    private ArrayList<MyFriendsOutBean> mFriendSearch = new ArrayList<>();
    private ArrayList<ShMemberOutBean> mListUse = new ArrayList<>();
    /**
     * Selected members collected by RightClick for the result intent.
     */
    private ArrayList<ShMemberOutBean> mListReturn = new ArrayList<>();
    /**
     * Members the caller had already chosen in mode 2; this may be null if the intent has no
     * "data" extra.
     */
    private ArrayList<ShMemberOutBean> mListIn = new ArrayList<>();
    private ArrayList<ShMemberOutBean> mListSearch = new ArrayList<>();
    private LayoutInflater mInflater;

    private String mTeamID;

    public void setmPresenter(MyFriendsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public MyFriendsView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void RightClick(){
        // Mode 1 opens SearchFriendActivity. Mode 2 acts only once the member adapter exists,
        // returning the selected beans under "data" with result code 2 and then closing. Mode 3
        // does nothing here.
        if (mType == 1){
            mContext.startActivity(new Intent(mContext, SearchFriendActivity.class));
        } else if (mType == 2){
            if (mMyMemberAdapter!=null){
                // The selection is read from the whole member list, so selected members hidden by a
                // search filter are returned too.
                mListReturn.clear();
                for (ShMemberOutBean bean:mListUse){
                    if (bean!=null&&bean.isSelect()){
                        mListReturn.add(bean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data",mListReturn);
                mActivity.setResult(2,intent);
                mActivity.finish();
            }
        }
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_my_friend,null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = findView(mView,R.id.listview);
        mSideBar = findView(mView,R.id.sidebar);
        mSearchLin = findView(mView,R.id.serch_layout);
        mEdit = findView(mView,R.id.edit);
        findView(mView,R.id.serch_layout).setOnClickListener(this);
    }

    private void initData() {
        mType = mActivity.getIntent().getIntExtra("type",0);
        // Each mode starts its request only with a logged-in user, and modes 2 and 3 also need a
        // non-empty pTeamID.
        if (mType == 1){
            if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())){
                mPresenter.getMailList(AppConfig.UserBean.getID(),1);
            }

            mSideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    // Jumps to the first shown entry whose first letter matches the chosen letter, in
                    // the filtered list while a search is active; this relies on mList being sorted
                    // by that letter.
                    int position = mMyFriendsAdapter == null ? -1 : mMyFriendsAdapter.getPositionForSection(selectStr);
                    if (position != -1) {
                        mListView.setSelection(position);                    //选择到首字母出现的位置
                    }
                }
            });
        } else if (mType == 2){
            // Unchecked cast of the serialized extra; the matching in getShangHuiList skips it
            // when it is null or empty.
            mListIn =(ArrayList) mActivity.getIntent().getSerializableExtra("data");
            mTeamID = mActivity.getIntent().getStringExtra("pTeamID");
            if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())
                    &&!TextUtils.isEmpty(mTeamID)){
                mPresenter.getShangHuiList(AppConfig.UserBean.getID(),mTeamID,"1");
            }
        } else if (mType == 3){
            mTeamID = mActivity.getIntent().getStringExtra("pTeamID");
            if (AppConfig.UserBean!=null&&!TextUtils.isEmpty(AppConfig.UserBean.getID())
                    &&!TextUtils.isEmpty(mTeamID)){
                mPresenter.getShangHuiList(AppConfig.UserBean.getID(),mTeamID,"1");
            }
        }

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is a case-sensitive substring match on the name, or on RealName for
                // members, rebuilt from the full list on every edit, so typing "an" keeps every
                // name containing "an". Mode 1 filters friends and every other mode filters
                // members. Empty text puts the full list back, and nothing changes while the
                // adapter is not yet built.
                String searchText = s.toString();
                if (!TextUtils.isEmpty(searchText)){
                    if (mType == 1){
                        mFriendSearch.clear();
                        for (MyFriendsOutBean bean:mList){
                            if (bean!=null&&!TextUtils.isEmpty(bean.getName())&&bean.getName().contains(searchText)){
                                mFriendSearch.add(bean);
                            }
                        }

                        if (mMyFriendsAdapter!=null){
                            mMyFriendsAdapter.setData(mFriendSearch);
                        }
                    } else {
                        mListSearch.clear();
                        for (ShMemberOutBean bean:mListUse){
                            if (bean!=null&&!TextUtils.isEmpty(bean.getRealName())&&bean.getRealName().contains(searchText)){
                                mListSearch.add(bean);
                            }
                        }

                        if (mMyMemberAdapter!=null){
                            mMyMemberAdapter.setData(mListSearch);
                        }
                    }
                } else {
                    if (mType == 1){
                        if (mMyFriendsAdapter!=null){
                            mMyFriendsAdapter.setData(mList);
                        }
                    } else {
                        if (mMyMemberAdapter!=null){
                            mMyMemberAdapter.setData(mListUse);
                        }
                    }


                }
            }
        });
    }

    /**
     * Appends the received friends to mList, sets each one's data from its name before sorting,
     * then binds a new adapter. A null or empty response still binds the adapter, so an empty list
     * is shown.
     */
    @Override
    public void getMailListSucess(ArrayList<MyFriendsOutBean> outBeans) {
        if (outBeans!=null&&outBeans.size()>0){
            mList.addAll(outBeans);

            for (MyFriendsOutBean bean:mList){
                bean.setData(bean.getName());
            }
        }
        Collections.sort(mList);
        mMyFriendsAdapter = new MyFriendsAdapter(mContext,mList);
        mMyFriendsAdapter.setOnItemClikLister(this);
        mListView.setAdapter(mMyFriendsAdapter);
    }

    @Override
    public void getShangHuiList(ArrayList<ShMemberOutBean> outBeans,ArrayList<ShMemberOutBean> leaderOutBeans) {
        // Rebuilds mListUse with leaders first and members after, each group sorted on its own, so
        // a leader always comes before any member whatever the sort key. Each bean gets its real
        // name and group label through setData before sorting.
        mListUse.clear();
        if (leaderOutBeans!=null&&leaderOutBeans.size()>0){
            for (ShMemberOutBean bean:leaderOutBeans){
                // In mode 2 a leader is marked selected when its CustID equals that of a bean in
                // mListIn. Empty IDs on either side never match, and this code only sets the flag,
                // never clears it.
                if (mType == 2){
                    if (mListIn!=null&&mListIn.size()>0){
                        for (ShMemberOutBean chosen:mListIn){
                            if (!TextUtils.isEmpty(chosen.getCustID())&&!TextUtils.isEmpty(bean.getCustID())){
                                if (chosen.getCustID().equals(bean.getCustID())){
                                    bean.setSelect(true);
                                }
                            }
                        }
                    }
                }
                bean.setData(bean.getRealName(),"商会领导");
            }

            Collections.sort(leaderOutBeans);
            for (ShMemberOutBean bean:leaderOutBeans){
                mListUse.add(bean);
            }
        }
        if (outBeans!=null&&outBeans.size()>0){
            for (ShMemberOutBean bean:outBeans){
                // Same preselection rule as for leaders, applied to ordinary members.
                if (mType == 2){
                    if (mListIn!=null&&mListIn.size()>0){
                        for (ShMemberOutBean chosen:mListIn){
                            if (!TextUtils.isEmpty(chosen.getCustID())&&!TextUtils.isEmpty(bean.getCustID())){
                                if (chosen.getCustID().equals(bean.getCustID())){
                                    bean.setSelect(true);
                                }
                            }
                        }
                    }
                }

                bean.setData(bean.getRealName(),"商会会员");
            }

            Collections.sort(outBeans);
            for (ShMemberOutBean bean:outBeans){
                mListUse.add(bean);
            }
        }
        // The adapter is created once, with selection mode on only for mode 2. Later responses
        // reuse it through setData, which shows the full list even if search text is present.
        if (mMyMemberAdapter==null){
            if (mType == 2){
                mMyMemberAdapter = new MyMemberAdapter(mContext,mListUse,true);
            } else {
                mMyMemberAdapter = new MyMemberAdapter(mContext,mListUse,false);
            }
            mMyMemberAdapter.setOnItemClikLister(this);
            mListView.setAdapter(mMyMemberAdapter);
        } else {
            mMyMemberAdapter.setData(mListUse);
        }
    }

    /**
     * Friend taps and member taps both open ZhuYeActivity with the tapped id as "ID".
     */
    @Override
    public void itemTypeClick(String id) {
        mContext.startActivity(new Intent(mContext,ZhuYeActivity.class)
                .putExtra("ID",id));
    }

    @Override
    public void itemMemberClick(String id) {
        mContext.startActivity(new Intent(mContext,ZhuYeActivity.class)
                .putExtra("ID",id));
    }

    @Override
    public void onClick(View v) {
        // Tapping the search strip swaps it for the edit box, and nothing in this class switches
        // them back.
        switch (v.getId()){
            case R.id.serch_layout:
                mEdit.setVisibility(View.VISIBLE);
                mSearchLin.setVisibility(View.GONE);
                break;
        }
    }


}
