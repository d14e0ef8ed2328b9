/*
 * Submits a pingChe request with twelve string fields through the model and reports the outcome to
 * the view. The loading view is shown before the call and dismissed at the start of both
 * callbacks. On success the outer nResul decides the branch: "1" leads into the Data object, and
 * any other value toasts sMessage instead.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.esh.mvp.contract.StartCarContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONObject;

public class StartCarPresenter extends StartCarContract.Presenter {
    @Override
    public void pingChe(String pCustID, String pOutArea, String pOutAddressDetail, String pGoArea, String pGoAddressDetail, String pStartTime, String pEndTime, String pPeopleCount, String pCarType, String pContacts, String pPhoneNumber, String pRemark) {
        mView.showLoadingView();
        mModel.pingChe(pCustID, pOutArea, pOutAddressDetail, pGoArea, pGoAddressDetail, pStartTime, pEndTime, pPeopleCount, pCarType, pContacts, pPhoneNumber, pRemark,new HttpCallback() {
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
                                // Data must carry both state and message, since getString throws
                                // on a missing key and the catch then skips pingCheSuccess.
                                String message = Json.getString("message");
                                // The server message is toasted on every outcome, including
                                // success, before pingCheSuccess runs.
                                if (!TextUtils.isEmpty(message)){
                                    mView.showToast(message);
                                }
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    mView.pingCheSuccess();
                                }
                            }
                        } else {
                            //带上错误信息
                            String sMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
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
