/*
 * Runs the friend search: shows the loading view, asks the model for one page of matches for a
 * name, and hides the loading view first thing in either callback. A good reply must have nResul
 * "1" and a Data object whose state is "00". Each dataList entry then becomes a
 * SearchFriendOutBean through the shared Gson, and the view gets them as one list. On other
 * outcomes the server's message is shown as a toast when it is not empty.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.SearchFriendOutBean;
import com.dorvivia.esh.mvp.contract.SearchFriendContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索好友Presenter：SSHY
 */
public class SearchFriendPresenter extends SearchFriendContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void searchFriend(String pCustID, String pName, int pageIndex) {
        mView.showLoadingView();
        // pageIndex is passed through unchanged; this presenter keeps no paging state, so the
        // caller picks the page.
        mModel.searchFriend(pCustID, pName, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        // getString throws if nResul is missing; the catch below takes it, so a
                        // malformed reply only dismisses the loading view.
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            // With nResul "1" but no Data key, neither a callback nor a toast
                            // reaches the view.
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<SearchFriendOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataList.length(); i++) {
                                        // Each element is read as text and mapped by Gson; one
                                        // element that fails to map throws, and the whole page is
                                        // lost in the catch.
                                        list.add(mGson.fromJson(dataList.getString(i), SearchFriendOutBean.class));
                                    }
                                    // 空列表也回调，界面显示"没有找到"
                                    mView.searchFriendSucess(list);
                                } else {
                                    // For a state other than "00", the message key must exist or
                                    // getString throws into the catch.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            // Any nResul other than "1" lands here, and sMessage must be present
                            // for the same reason.
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; the view gets no callback and no toast.
                    e.printStackTrace();
                }
            }
        });
    }
}
