/*
 * Posts a feed entry and uploads single images for it, using the nResul/Data/state reply envelope.
 * sendPyq shows the loading indicator and sends the customer id, type, text and image string. On
 * state "00" it calls sendPyqSuccess after showing any server message. upSingleImg never shows the
 * indicator itself and hides it only on failure paths. On success it hands the image URL back to
 * the view together with the type, content and customer id it was given.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.SendPyqContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class SendPyqPresenter extends SendPyqContract.Presenter{

    @Override
    public void sendPyq(String pCustID, int pType, String pContent, String pImages) {
        mView.showLoadingView();
        mModel.sendPyq(pCustID, pType, pContent, pImages, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Dismissed before parsing, so a malformed reply still clears the indicator.
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // message is toasted before state is checked, so it shows for
                                // accepted and rejected posts alike.
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.sendPyqSuccess();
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
                    // Parse failures are only printed, and sendPyqSuccess is then not called.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void upSingleImg(String pCustID, String pImageBuf, int pType, String content) {
        // pType and content are not sent with the upload; the callback keeps them and returns them
        // unchanged. For example, a call with type 1 yields upSingleImgSuccess(url, 1, content,
        // pCustID).
        mModel.upSingleImg(pCustID, pImageBuf, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // This hides whatever indicator the view is currently showing, even though
                // upSingleImg did not show one.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // On success the loading view is left showing, which lets sendPyq keep it up until
                // the post itself finishes; an error state or an exception dismisses it.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // imageUrl is read only on state "00"; if it is missing, the
                                    // catch below dismisses the indicator instead of reporting
                                    // success.
                                    String imageUrl = Json.getString("imageUrl");
                                    mView.upSingleImgSuccess(imageUrl, pType, content, pCustID);
                                }else{
                                    mView.dismissLoadingView();
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            mView.dismissLoadingView();
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception path dismisses the indicator here, since the success handler
                    // did not dismiss it before parsing.
                    e.printStackTrace();
                    mView.dismissLoadingView();
                }
            }
        });
    }
}
