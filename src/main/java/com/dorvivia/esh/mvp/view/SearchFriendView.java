/*
 * Runs a friend search screen. It starts with a layout of shortcuts for the user's QR card, QR
 * scanning and contact picking. A search key press, or a phone number taken from a picked contact,
 * sends a search with the user ID to the presenter. The presenter answers through
 * searchFriendSucess, which either lists the results or shows an empty notice. A tapped result
 * opens the profile for an existing friend, or otherwise the add-friend page.
 */
package com.dorvivia.esh.mvp.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.esh.R;
import com.dorvivia.esh.activity.AddFriendActivity;
import com.dorvivia.esh.activity.BigCardActivity;
import com.dorvivia.esh.activity.QRCodeActivtiy;
import com.dorvivia.esh.activity.ZhuYeActivity;
import com.dorvivia.esh.adapter.SearchFriendAdapter;
import com.dorvivia.esh.bean.SearchFriendOutBean;
import com.dorvivia.esh.config.AppConfig;
import com.dorvivia.esh.mvp.base.BaseView;
import com.dorvivia.esh.mvp.contract.SearchFriendContract;
import com.dorvivia.esh.mvp.presenter.SearchFriendPresenter;
import com.dorvivia.esh.utils.ToastUtils;

import java.util.ArrayList;

public class SearchFriendView extends BaseView implements SearchFriendContract.View, View.OnClickListener {
    private SearchFriendPresenter mPresenter;
    private RecyclerView mRecycleView;
    private EditText mSearchContent;
    private View mView;
    private LayoutInflater mInflater;
    private LinearLayout mSecondLay;
    private TextView mNoFriend;
    private SearchFriendAdapter mAdapter;
    private SearchFriendOutBean mBean;
    /**
     * Shared with the adapter; onItemClick indexes into it with adapter positions.
     */
    private ArrayList<SearchFriendOutBean> mList = new ArrayList<>();

    public SearchFriendView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(SearchFriendPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_search_friend, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mRecycleView = findView(mView, R.id.recycleview);
        mSearchContent = findView(mView, R.id.search_content);
        mSecondLay = findView(mView, R.id.second_layout);
        mNoFriend = findView(mView, R.id.no_friend);
        findView(mView, R.id.myqrcode_layout).setOnClickListener(this);
        findView(mView, R.id.friendscan_layout).setOnClickListener(this);
        findView(mView, R.id.contacts_layout).setOnClickListener(this);
    }

    private void initData() {
        // Initial state: shortcuts visible, with both the result list and the empty notice hidden.
        mSecondLay.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
        mNoFriend.setVisibility(View.GONE);
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default editor handling still runs.
                boolean ret = true;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //点击了搜索键
                        hintKeyboard();
                        String content = mSearchContent.getText().toString();
                        // Non-empty text hides the shortcuts even if the user check below then
                        // stops the search.
                        if (!TextUtils.isEmpty(content)) {
                            mSecondLay.setVisibility(View.GONE);
                            if (AppConfig.UserBean == null || TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                                return ret;
                            }
                            mPresenter.searchFriend(AppConfig.UserBean.getID(), content, 1);
                        } else {
                            ToastUtils.showToast(mContext, "请输入搜索内容");
                        }
                        break;
                    default:
                        ret = false;
                        break;
                }
                return ret;
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token.
        if (imm.isActive()) {
            if (((Activity) mContext).getCurrentFocus() != null) {
                if (((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the contact pick started in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (data != null) {
                Uri uri = data.getData();
                String phoneStr = getPhoneContacts(uri);
                // A null result (no contact cursor) and an empty result (no usable number) both
                // lead to the toast.
                if (!TextUtils.isEmpty(phoneStr)) {
                    mSearchContent.setText(phoneStr);
                    if (AppConfig.UserBean == null || TextUtils.isEmpty(AppConfig.UserBean.getID())) {
                        return;
                    }
                    mPresenter.searchFriend(AppConfig.UserBean.getID(), mSearchContent.getText().toString().trim(), 1);
                } else {
                    showToast("此联系人未保存号码！");
                }
            }

        }
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private String getPhoneContacts(Uri uri) {
        // Returns null when the contact query gives no cursor, and an empty string when no number
        // is read. Otherwise it returns the first phone row of that contact with spaces removed.
        // Failures while reading the phone row are only logged.
        ContentResolver resolver = mContext.getContentResolver();
        String phoneStr = "";
        // 获得用户表
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //获取联系人在通讯录中标识符
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取电话号码列表
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phone != null) {
                phone.moveToFirst();
                try {
                    //获得联系人电话
                    int phoneFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumber = phone.getString(phoneFieldColumnIndex);
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        phoneStr = phoneNumber.replace(" ", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                phone.close();
            }
            cursor.close();
            return phoneStr;
        }
        return null;
    }

    public void onItemClick(int position) {
        // The position must lie within mList, which the adapter shares.
        mBean = mList.get(position);
        if (mBean != null && !TextUtils.isEmpty(mBean.getIsFriend())) {
            // "1" opens the profile by ID. Any other non-empty value opens the add-friend page
            // with type "1", the head image, the name and the ID under "result". An empty value
            // does nothing.
            if (mBean.getIsFriend().equals("1")) {
                if (!TextUtils.isEmpty(mBean.getID())) {
                    mContext.startActivity(new Intent(mContext, ZhuYeActivity.class).putExtra("ID", mBean.getID()));
                }
            } else if (!TextUtils.isEmpty(mBean.getID())) {
                mContext.startActivity(new Intent(mContext, AddFriendActivity.class).putExtra("type", "1")
                        .putExtra("headimage", mBean.getHeadImage()).putExtra("name", mBean.getName())
                        .putExtra("result", mBean.getID()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myqrcode_layout:
                mContext.startActivity(new Intent(mContext, BigCardActivity.class));
                break;
            case R.id.friendscan_layout:
                mContext.startActivity(new Intent(mContext, QRCodeActivtiy.class));
                break;
            case R.id.contacts_layout:
                ((Activity) mContext).startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
        }
    }

    @Override
    public void searchFriendSucess(ArrayList<SearchFriendOutBean> searchFriendBeans) {
        // Cleared first so an empty result never shows earlier entries.
        mList.clear();
        mSecondLay.setVisibility(View.GONE);
        if (searchFriendBeans != null && searchFriendBeans.size() > 0) {
            for (SearchFriendOutBean bean : searchFriendBeans) {
                mList.add(bean);
            }
            mNoFriend.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every non-empty result.
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new SearchFriendAdapter(mContext, mList, this);
            mRecycleView.setAdapter(mAdapter);
        } else {
            mRecycleView.setVisibility(View.GONE);
            mNoFriend.setVisibility(View.VISIBLE);
        }
    }
}
