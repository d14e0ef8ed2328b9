/*
 * Loads a list for the given customer id and hands it to the view as ZhouXsOutBean items, in the
 * order the server sent them. The loading view is shown before the request and hidden first thing
 * in either callback. The reply passes the same nResul "1", Data and state "00" checks as the
 * other presenters here. A failed check shows the server's message as a toast, and parse
 * exceptions are only printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ZhouXsOutBean;
import com.dorvivia.esh.mvp.contract.ZhouxsContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 州各县市: the list of regions, the prefecture first.
 */
public class ZhouxsPresenter extends ZhouxsContract.Presenter {

    /**
     * One Gson instance, reused for every entry of every reply.
     */
    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId) {
        mView.showLoadingView();
        mModel.getInfo(pCustId, new HttpCallback() {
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
                            // With nResul "1" but no Data key, nothing reaches the view.
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    // The list is filled in dataList order; no sorting happens
                                    // here.
                                    ArrayList<ZhouXsOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataList.length(); i++) {
                                        list.add(mGson.fromJson(dataList.getString(i), ZhouXsOutBean.class));
                                    }
                                    // An empty dataList still calls getInfoSuccess, with an empty
                                    // list.
                                    mView.getInfoSuccess(list);
                                } else {
                                    // getString throws if message is absent, sending control to
                                    // the catch with no toast.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            // Any nResul other than "1", e.g. "0", shows sMessage when it is
                            // present and not empty.
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure to map any one entry drops the whole list; the error is only
                    // printed.
                    e.printStackTrace();
                }
            }
        });
    }
}
