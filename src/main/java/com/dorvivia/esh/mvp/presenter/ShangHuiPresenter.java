/*
 * Loads a single record for a customer and team and passes it to the view as a ShangHuiOutBean. It
 * unwraps the response in layers: nResul must be "1", the Data string is parsed as a second JSON
 * object, and its state must be "00" before teamDetail is read. The loading view is shown before
 * the request and dismissed first in either callback. A non-empty error or message string becomes
 * a toast.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.mvp.contract.ShangHuiContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShangHuiPresenter extends ShangHuiContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pTeamID) {
        mView.showLoadingView();
        mModel.getInfo(pCustId, pTeamID, new HttpCallback() {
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
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                // 正确返回
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {

                                    JSONArray array = json.getJSONArray("teamDetail");
                                    // Only the first teamDetail entry is kept; with an empty array
                                    // the bean stays null and getInfoSuccess is still called with
                                    // null, so the view must accept it.
                                    ShangHuiOutBean bean = null;
                                    if (array.length() > 0) {
                                        bean = mGson.fromJson(array.getString(0), ShangHuiOutBean.class);
                                    }

                                    mView.getInfoSuccess(bean);
                                } else {
                                    // 错误返回
                                    String message = json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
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
