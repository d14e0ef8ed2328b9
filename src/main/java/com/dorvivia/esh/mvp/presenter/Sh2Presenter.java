/*
 * Loads one customer's list and turns it into Sh2OutBean objects. getList shows the loading
 * indicator and asks mModel for the list. In the callback it hides the indicator, requires nResul
 * "1", a non-empty Data and state "00", then decodes each dataList entry with the shared Gson and
 * passes the whole list to getListSuccess. A state other than "00" shows the server's message, and
 * parse errors are only printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.Sh2OutBean;
import com.dorvivia.esh.mvp.contract.Sh2Contract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sh2Presenter extends Sh2Contract.Presenter {
    /**
     * One Gson instance is created with the presenter and reused for every list entry.
     */
    Gson mGson = new Gson();
    @Override
    public void getList(String pCustId) {
        mView.showLoadingView();
        mModel.getList(pCustId, new HttpCallback() {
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
                            // Data is fetched as text and parsed again; an empty string skips all
                            // further handling.
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray array = json.getJSONArray("dataList");
                                    ArrayList<Sh2OutBean> list = new ArrayList<>();
                                    // An empty dataList still reaches getListSuccess, with an
                                    // empty list.
                                    for (int i = 0; i < array.length(); i++){
                                        // A single entry that Gson cannot map throws, and the
                                        // catch then discards the whole list rather than that one
                                        // entry.
                                        Sh2OutBean bean = mGson.fromJson(array.getString(i), Sh2OutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getListSuccess(list);
                                }else{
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
