/*
 * Submits a report with the customer's text for a given circle ID and calls juBaoSuccess when the
 * server accepts it. The view's loading dialog is shown before the request and closed on any
 * reply. The outer nResul is checked first and then the inner state. The server's message is
 * toasted before state is tested.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.JuBaoContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class JuBaoPresenter extends JuBaoContract.Presenter{
    /**
     * The three fields go to the model unchanged; empty content is not checked here.
     */
    @Override
    public void juBao(String pCustID, String pCircleID, String pContent) {
        mView.showLoadingView();
        mModel.juBao(pCustID, pCircleID, pContent, new HttpCallback() {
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
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // Read with getString, so a reply without message throws before
                                // state is checked and juBaoSuccess is skipped.
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.juBaoSuccess();
                                }
                            }
                        } else {
                            // When nResul is not "1", the outer sMessage is toasted; if that key
                            // is missing, the catch only prints the trace.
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
}
