/*
 * Sends a password change to mModel and reports the outcome to the view. Both callbacks first call
 * dismissLoadingView, then show any error text as a toast. A reply succeeds only when nResul is
 * "1" and the nested Data has state "00". The server message is toasted whatever the state, and
 * then editPswSuccess is called on success. JSON errors are printed and otherwise ignored.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.PasswordContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class PasswordPresenter extends PasswordContract.Presenter {
    @Override
    public void editPsw(String pCustID, String pOldPassword, String pNewPassword) {
        mModel.editPsw(pCustID, pOldPassword, pNewPassword, new HttpCallback() {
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
                                // getString on message runs before the state check. A reply
                                // without message throws and skips editPswSuccess even when state
                                // is "00".
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.editPswSuccess();
                                }
                            }

                        } else {
                            // A non-"1" result shows sMessage. If it is missing, the exception is
                            // swallowed and no toast appears.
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
