/*
 * Loads two lists through the inherited model, each request taking a page index. The first is a
 * single list of MyFriendsOutBean entries; the second is split into memberList and leadList
 * entries. Both are parsed from the two-layer envelope of nResul "1" and state "00" inside Data.
 * Each array element is mapped in order with the shared Gson, and an empty array still yields an
 * empty list for the view. getMailList shows the loading view itself, and both methods dismiss it
 * in every callback before parsing.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.MyFriendsOutBean;
import com.dorvivia.esh.bean.ShMemberOutBean;
import com.dorvivia.esh.mvp.contract.MyFriendsContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFriendsPresenter extends MyFriendsContract.Presenter{

    private Gson mGson = new Gson();

    @Override
    public void getMailList(String pCustID, int pageIndex) {
        // The indicator is shown here and dismissed at the top of both callbacks, so it closes
        // before any parsing can throw.
        mView.showLoadingView();
        mModel.getMailList(pCustID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                // An empty response skips parsing entirely, and the view gets only the dismissed
                // indicator.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            // A failing nResul here ends quietly with no toast, while a failing
                            // state toasts the inner message.
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        ArrayList<MyFriendsOutBean> list = new ArrayList<>();
                                        JSONArray dataList = Json.getJSONArray("dataList");
                                        // Each entry is converted in order, and an empty dataList
                                        // delivers an empty list.
                                        for (int i = 0; i < dataList.length(); i++) {
                                            MyFriendsOutBean bean = mGson.fromJson(dataList.getString(i), MyFriendsOutBean.class);
                                            list.add(bean);
                                        }
                                        mView.getMailListSucess(list);
                                    }else {
                                        String message = Json.getString("message");
                                        if (!TextUtils.isEmpty(message)) mView.showToast(message);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getShangHuiList(String pCustID, String pTeamID, String pageIndex) {
        // pageIndex arrives as a String here and goes to the model as received.
        mModel.getShangHuiList(pCustID, pTeamID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        ArrayList<ShMemberOutBean> list = new ArrayList<>();
                                        ArrayList<ShMemberOutBean> leadlist = new ArrayList<>();
                                        // Both arrays are fetched before either loop, so if either
                                        // key is missing getJSONArray throws and neither list
                                        // reaches the view.
                                        JSONArray leadList = Json.getJSONArray("leadList");
                                        JSONArray memberList = Json.getJSONArray("memberList");
                                        // Entries of memberList go to list and entries of leadList
                                        // go to leadlist, both as the same bean type.
                                        for (int i = 0; i < memberList.length(); i++) {
                                            ShMemberOutBean bean = mGson.fromJson(memberList.getString(i), ShMemberOutBean.class);
                                            list.add(bean);
                                        }
                                        for (int i = 0; i < leadList.length(); i++) {
                                            ShMemberOutBean bean = mGson.fromJson(leadList.getString(i), ShMemberOutBean.class);
                                            leadlist.add(bean);
                                        }
                                        // Members are passed first and leads second, and either
                                        // list may be empty.
                                        mView.getShangHuiList(list, leadlist);
                                    }else{
                                        String message = Json.getString("message");
                                        if (!TextUtils.isEmpty(message)) mView.showToast(message);
                                    }
                                }
                            }else{
                                // Unlike getMailList, a failing nResul here toasts sMessage when
                                // it is non-empty.
                                String sMessage = obj.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
