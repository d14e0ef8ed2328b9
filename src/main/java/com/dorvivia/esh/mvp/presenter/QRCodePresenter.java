/*
 * Looks up a scanned user. It shows the loading view, calls the model and dismisses the view in
 * either callback. The reply is read as "nResul" "1", then "Data" with "state" "00", then the
 * first "dataList" entry, which Gson turns into an OtherInfoOutBean. Failing checks show
 * "sMessage" or "message", and JSON errors are only printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.OtherInfoOutBean;
import com.dorvivia.esh.mvp.contract.QRCodeContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫一扫Presenter，查不到此人时回调 null
 */
public class QRCodePresenter extends QRCodeContract.Presenter {

    Gson mGson = new Gson();

    /**
     * 获取ta的信息：CXTRXX，Data.dataList[0]
     */
    @Override
    public void getOtherInfo(String pCustID, String pLookCustID) {
        mView.showLoadingView();
        mModel.getOtherInfo(pCustID, pLookCustID, new HttpCallback() {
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
                                // Data is read as text and parsed again, which accepts a nested
                                // object or a JSON string alike.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    // The view is called whenever state is "00". An empty dataList
                                    // leaves bean null, so the view must handle
                                    // getOtherInfoSuccess(null).
                                    OtherInfoOutBean bean = null;
                                    if (dataList.length() > 0) {
                                        bean = mGson.fromJson(dataList.getString(0), OtherInfoOutBean.class);
                                    }
                                    mView.getOtherInfoSuccess(bean);
                                } else {
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            // A missing "sMessage" throws into the catch, so nothing is shown
                            // beyond the dismissed loading view.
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
