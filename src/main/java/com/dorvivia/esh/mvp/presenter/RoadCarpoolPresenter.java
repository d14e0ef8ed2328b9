/*
 * Runs the carpool search: every filter string goes to the model unchanged. The reply is unwrapped
 * through "nResul" "1", "Data" and "state" "00" into a list of CarpoolOrderOutBean for the view.
 * Other outcomes show "sMessage" or "message" as a toast. Both callbacks dismiss the loading view
 * shown at the start before doing anything else.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.mvp.contract.RoadCarpoolContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 顺路拼车搜索：PCLB，不分页
 */
public class RoadCarpoolPresenter extends RoadCarpoolContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getList(String pCustID, String pOutAreaCode, String pOutAddressDetail, String pGoAreaCode, String pGoAddressDetail, String pStartTime, String pEndTime) {
        mView.showLoadingView();
        // The seven filter values are passed in the order they arrive, and the model's parameter
        // order must match. All are Strings, so a swap would still compile.
        mModel.getList(pCustID, pOutAreaCode, pOutAddressDetail, pGoAreaCode, pGoAddressDetail, pStartTime, pEndTime, new HttpCallback() {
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
                            // With nResul "1" but no "Data", the view gets neither a list nor a
                            // toast.
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    ArrayList<CarpoolOrderOutBean> list = new ArrayList<>();
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    // Each entry is read back as text with getString(i) and parsed
                                    // by Gson. One malformed entry throws and drops the whole
                                    // list, because the catch skips getListSuccess.
                                    for (int i = 0; i < dataList.length(); i++) {
                                        list.add(mGson.fromJson(dataList.getString(i), CarpoolOrderOutBean.class));
                                    }
                                    // 空列表也回调，清空上次的结果
                                    mView.getListSuccess(list);
                                } else {
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            // A reply without "sMessage" throws into the catch, which only prints
                            // it.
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
