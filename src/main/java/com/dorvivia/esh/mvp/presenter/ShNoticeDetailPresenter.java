/*
 * Fetches the detail of a single item in one of two shapes chosen by type, which is also sent to
 * the model. With type 1, the first noticeDetail entry becomes a ShNoDetailOutBean for
 * getNoticeDetailSuccess. With type 2, the first reportDetail entry is decoded into the same bean
 * class and delivered with every annexList entry, as ShHbFjOutBean objects, through
 * getHuiBaoDetailSuccess. Both shapes require nResul "1", a non-empty Data and state "00".
 * Otherwise the server message is toasted, and parse errors are only printed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShHbFjOutBean;
import com.dorvivia.esh.bean.ShNoDetailOutBean;
import com.dorvivia.esh.mvp.contract.ShNoticeDetailContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShNoticeDetailPresenter extends ShNoticeDetailContract.Presenter {
    /**
     * Shared decoder created in the constructor and reused for the bean and every attachment.
     */
    Gson mGson;

    public ShNoticeDetailPresenter() {
        mGson = new Gson();
    }

    @Override
    public void getDetail(String pCustID, String pNoticeID, final int type) {
        mView.showLoadingView();
        mModel.getDetail(pCustID, pNoticeID, type, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Hidden before parsing so the indicator clears even if the reply is malformed.
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // Any type other than 1 or 2 reaches no view callback, though
                                    // the indicator is already hidden.
                                    if (type == 1) {
                                        JSONArray array = json.getJSONArray("noticeDetail");
                                        // An empty noticeDetail array means getNoticeDetailSuccess
                                        // is not called at all.
                                        if (array.length() > 0) {
                                            ShNoDetailOutBean bean = mGson.fromJson(array.getString(0), ShNoDetailOutBean.class);
                                            mView.getNoticeDetailSuccess(bean);
                                        }
                                    } else if (type == 2) {

                                        // bean stays null when reportDetail is empty, and the view
                                        // is still called with that null and the attachment list.
                                        ShNoDetailOutBean bean = null;
                                        JSONArray array = json.getJSONArray("reportDetail");
                                        if (array.length() > 0) {
                                            bean = mGson.fromJson(array.getString(0), ShNoDetailOutBean.class);
                                        }
                                        ArrayList<ShHbFjOutBean> list = new ArrayList<>();
                                        // annexList must be present even when empty. A missing key
                                        // throws before getHuiBaoDetailSuccess, so a reply with
                                        // reportDetail but no annexList produces no callback.
                                        JSONArray annexList = json.getJSONArray("annexList");
                                        for (int i = 0; i < annexList.length(); i++) {
                                            ShHbFjOutBean annex = mGson.fromJson(annexList.getString(i), ShHbFjOutBean.class);
                                            list.add(annex);
                                        }
                                        mView.getHuiBaoDetailSuccess(bean, list);
                                    }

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
        });
    }
}
