/*
 * Fetches one team's details via mModel.getInfo and hands the first entry of the reply's
 * "teamDetail" array to the view. The loading view is shown when the request starts and dismissed
 * in both callback branches. The reply follows the "nResul"/"Data"/"state" envelope: "00" means
 * success, and any other state is shown as a toast of "message". Parse errors are caught and
 * printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShangHuiOutBean;
import com.dorvivia.esh.mvp.contract.FenShContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenShPresenter extends FenShContract.Presenter {
    /**
     * Decodes the first team entry into a ShangHuiOutBean.
     */
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pTeamID) {
        mView.showLoadingView();
        mModel.getInfo(pCustId, pTeamID, new HttpCallback() {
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
                                // "Data" is read with getString, which throws when the key is
                                // absent; the exception ends in the catch without notifying the
                                // view.
                                String Data = obj.getString("Data");
                                if (!TextUtils.isEmpty(Data)) {
                                    JSONObject json = new JSONObject(Data);
                                    String state = json.getString("state");
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        JSONArray array = json.getJSONArray("teamDetail");
                                        // Only index 0 is decoded. For example, an array of two
                                        // teams yields the first. An empty array leaves bean null,
                                        // so getInfoSuccess must accept null.
                                        ShangHuiOutBean bean = null;
                                        if (array.length() > 0) {
                                            bean = mGson.fromJson(array.getString(0), ShangHuiOutBean.class);
                                        }
                                        mView.getInfoSuccess(bean);
                                    } else {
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
            }
        });

    }
}
