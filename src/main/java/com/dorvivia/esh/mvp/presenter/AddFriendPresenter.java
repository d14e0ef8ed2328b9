/*
 * Each public method shows the loading view, calls the model and handles the reply on a callback
 * that first dismisses that view. Replies are read the same way throughout: "nResul" must be "1",
 * then the "Data" object's "state" must be "00". A failing nResul shows "sMessage" and a failing
 * state shows "message". The lookup hands the first dataList entry to the view, while both friend
 * actions share ActionCallback. Any JSON error lands in the catch and is only printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.mvp.contract.AddFriendContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加好友 / 同意好友申请Presenter
 */
public class AddFriendPresenter extends AddFriendContract.Presenter {

    Gson mGson = new Gson();

    /**
     * 获取ta的信息：CXTRXX
     */
    @Override
    public void getOtherInfo(String pCustID, String pLookCustID) {
        mView.showLoadingView();
        mModel.getOtherInfo(pCustID, pLookCustID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                // A null or empty errmsg shows no toast, but the loading view is still dismissed.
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
                        String mResult = obj.getString("nResul");
                        // getString throws if "nResul" is absent, which jumps to the catch with
                        // the loading view already dismissed.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is read with getString and parsed again. This accepts both
                                // a nested object and a string holding JSON, since org.json's
                                // getString returns an object's JSON text.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    // An empty list gets no view call at all; only the dismissed
                                    // loading view shows that the request ended.
                                    if (dataList.length() > 0) {
                                        mView.getOtherInfoSuccess(mGson.fromJson(dataList.getString(0), OtherInfoOutBean.class));
                                    }
                                } else {
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同意好友申请：TGHYSQ
     */
    @Override
    public void getFriendApply(String pCustID, String pRequestID, String pNickName) {
        mView.showLoadingView();
        // Accepting and sending a request reply in the same shape, so both use ActionCallback and
        // differ only in the model call.
        mModel.getFriendApply(pCustID, pRequestID, pNickName, new ActionCallback());
    }

    /**
     * 发送好友申请：TJHYSQ
     */
    @Override
    public void getAddFriend(String pCustID, String pFriendCustID, String pNickName) {
        mView.showLoadingView();
        mModel.getAddFriend(pCustID, pFriendCustID, pNickName, new ActionCallback());
    }

    /**
     * 界面没有对应的成功回调：提示服务器消息，成功后关闭页面
     */
    private class ActionCallback extends HttpCallback {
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
                    String mResult = obj.getString("nResul");
                    if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                        // With nResul "1" but no "Data", nothing is shown and the screen stays
                        // open.
                        if (obj.has("Data")) {
                            JSONObject Json = new JSONObject(obj.getString("Data"));
                            String state = Json.getString("state");
                            // message is read before state is checked. A reply without "message"
                            // therefore throws here and keeps the screen open even when state is
                            // "00". State "00" with message "ok" shows "ok" and then finishes.
                            String message = Json.getString("message");
                            if (!TextUtils.isEmpty(message)) {
                                mView.showToast(message);
                            }
                            // The cast needs the presenter's context to be an Activity. Any other
                            // context throws ClassCastException, which the catch below prints.
                            if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                ((Activity) mContext).finish();
                            }
                        }
                    } else {
                        String mMessage = obj.getString("sMessage");
                        if (!TextUtils.isEmpty(mMessage)) {
                            mView.showToast(mMessage);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
