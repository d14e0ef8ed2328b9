/*
 * Sends a new remark name for one of the customer's friends and closes the current screen once the
 * server confirms it. The loading dialog surrounds the request. Any server message is toasted
 * before the outcome is checked. A failed state, a nResul other than "1", or a parse error leaves
 * the screen open.
 */
package com.dorvivia.esh.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.InputInformationContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class InputInformationPresenter extends InputInformationContract.Presenter{
    /**
     * The customer ID, the friend's ID and the new name are passed to the model unchanged.
     */
    @Override
    public void modifyRemark(String pCustID, String pFriendCustID, String pNickName) {
        mView.showLoadingView();
        mModel.modifyRemark(pCustID, pFriendCustID, pNickName, new HttpCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    // getString throws if message is absent, so the finish below
                                    // also depends on that key being present.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                    // On state "00" the screen closes itself rather than calling
                                    // back into the view; mContext must be an Activity, or the
                                    // cast throws and the catch only prints the trace.
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        ((Activity)mContext).finish();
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
}
