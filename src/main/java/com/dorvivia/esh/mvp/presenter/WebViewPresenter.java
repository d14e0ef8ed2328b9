/*
 * Sends a shouCang request for a customer, object ID and type through the model and tells the view
 * when it succeeded. The loading view is shown around the call and is dismissed before any
 * parsing. A response whose nResul is "1" is read through its nested Data object, where message is
 * toasted whatever the state and shouCangSuccess fires only for state "00"; any other nResul
 * toasts sMessage.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.WebViewContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class WebViewPresenter extends WebViewContract.Presenter {
    @Override
    public void shouCang(String pCustId, String pObjectID, String pType) {
        mView.showLoadingView();
        mModel.shouCang(pCustId, pObjectID, pType,new HttpCallback() {
            /**
             * 失败回调
             * @param errmsg
             */
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            /**
             * 成功回调
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {

                    if (!TextUtils.isEmpty(response)) {
                        //解析JSon  获取返回码和返回状态
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // Read with getString, so a Data object lacking message throws
                                // before the state check and shouCangSuccess is never called.
                                String message = Json.getString("message");
                                if (!TextUtils.isEmpty(message)){
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.shouCangSuccess();
                                }
                            }
                        } else {
                            //带上错误信息
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)){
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
