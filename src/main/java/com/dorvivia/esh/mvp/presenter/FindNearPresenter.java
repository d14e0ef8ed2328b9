/*
 * Requests people near a given position through mModel.getNearPeople and delivers them to the view
 * as a list of NearPeopleOutBean. A call started by a pull gesture shows no loading view and
 * finishes the SmartRefreshLayout's refresh instead; any other call shows and then dismisses the
 * blocking loading view. The reply uses the "nResul"/"Data"/"state" envelope with "00" as success.
 * Other states toast "message", an "nResul" other than "1" is ignored silently, and parse errors
 * are caught and printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NearPeopleOutBean;
import com.dorvivia.esh.mvp.contract.FindNearContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindNearPresenter extends FindNearContract.Presenter {
    /**
     * Reused to decode each element of "dataList" into a NearPeopleOutBean.
     */
    private Gson mGson = new Gson();

    /**
     * Longitude and latitude are strings passed to the model unchanged. layout is used only when
     * ispull is true, so it may be null otherwise. Only finishRefresh is ever called, because this
     * list has no load-more path.
     */
    @Override
    public void getNearPeople(String pCustID, String pLongitude, String pLatitude, final SmartRefreshLayout layout, final boolean ispull) {
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getNearPeople(pCustID, pLongitude, pLatitude, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The indicator is stopped before any toast in both branches, so a failed pull
                // never leaves the spinner running.
                if (ispull) {
                    layout.finishRefresh(0);
                } else {
                    mView.dismissLoadingView();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (ispull) {
                  layout.finishRefresh(0);
                } else {
                    mView.dismissLoadingView();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        ArrayList<NearPeopleOutBean> list=new ArrayList<>();
                                        // Elements are decoded one at a time, keeping server
                                        // order; an empty array gives the view an empty list.
                                        JSONArray dataList = Json.getJSONArray("dataList");
                                        for (int i = 0; i < dataList.length(); i++) {
                                            NearPeopleOutBean bean=mGson.fromJson(dataList.getString(i),NearPeopleOutBean.class);
                                            list.add(bean);
                                        }

                                        mView.getNearPeopleSuccess(list);
                                    } else {
                                        // A missing "message" key throws here and is swallowed by
                                        // the catch, so the view then sees nothing beyond the
                                        // stopped indicator.
                                        String message = Json.getString("message");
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
