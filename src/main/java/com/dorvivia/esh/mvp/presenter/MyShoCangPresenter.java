/*
 * Loads a customer's saved items page by page and opens the detail of one article, with both
 * replies routed back to the view. Each request goes through mModel with an HttpCallback. Each
 * callback resets the loading UI first, then accepts the reply only when nResul is "1" and
 * Data.state is "00". getList decodes dataList into OneTjOutBean objects for getListSuccess.
 * getDetail decodes only the first entry of articlDetail into a GongGaoDetialOutBean. JSON errors
 * are caught and printed, so the view sees a toast, a success call, or nothing.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.mvp.contract.MyShoCangContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShoCangPresenter extends MyShoCangContract.Presenter {
    /**
     * Shared by both callbacks to decode list items and the detail bean.
     */
    private Gson mGson = new Gson();

    @Override
    public void getList(String pCustID, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type) {
        // Pull requests rely on the layout's own header or footer, so the blocking loading view
        // appears only for plain loads.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getList(pCustID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (ispull) {
                    // type 2 means load-more and stops the footer. Other values stop the refresh
                    // header. layout is dereferenced only when ispull is true.
                    if (type == 2) {
                        layout.finishLoadMore(0);
                    } else {
                        layout.finishRefresh(0);
                    }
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
                    if (type == 2) {
                        layout.finishLoadMore(0);
                    } else {
                        layout.finishRefresh(0);
                    }
                } else {
                    mView.dismissLoadingView();
                }
                // An empty reply ends here, after the indicators are already reset, without a
                // toast or a view callback.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is parsed again from its string form. nResul "1" without a
                                // Data key produces no output.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    ArrayList<OneTjOutBean> list = new ArrayList<>();
                                    // Here the items are decoded before pageCount and rowCount are
                                    // read. If either count is missing, the exception discards the
                                    // whole decoded list.
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    for (int i = 0; i < dataList.length(); i++) {
                                       OneTjOutBean bean=mGson.fromJson(dataList.getString(i),OneTjOutBean.class);
                                       list.add(bean);
                                    }
                                    int pageCount=Json.getInt("pageCount");
                                    int rowCount=Json.getInt("rowCount");
                                    mView.getListSuccess(pageCount,rowCount,list,type);
                                } else {
                                    // getString throws when message is absent, so a failing state
                                    // with no message shows nothing.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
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

    @Override
    public void getDetail(String pCustID, String pArticleID, int type) {
        // No refresh layout is involved here, so the blocking loading view is always used.
        mView.showLoadingView();
        // type goes to the model with the request and is returned unchanged in getDetailSuccess.
        mModel.getDetail(pCustID, pArticleID, type,new HttpCallback() {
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
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // optString gives "" for a missing message, so a failing state
                                // simply shows no toast rather than throwing.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray array = Json.getJSONArray("articlDetail");
                                    // Only element 0 is decoded. An empty articlDetail array ends
                                    // silently, with no toast and no callback.
                                    if (array.length() > 0) {
                                        GongGaoDetialOutBean bean = mGson.fromJson(array.getString(0), GongGaoDetialOutBean.class);
                                        mView.getDetailSuccess(bean, type);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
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
