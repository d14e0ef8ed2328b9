/*
 * Requests one page of a customer's list and hands the decoded ShNoticeOutBean rows to the view
 * along with pageCount and rowCount. When ispull is false, the view's loading indicator is shown
 * for the duration. When it is true, the passed SmartRefreshLayout is used, and its load-more
 * (type 2) or refresh (other types) is finished as soon as either callback fires. The reply must
 * carry nResul "1", a non-empty Data and state "00" before rows are decoded with the Gson built in
 * the constructor.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShNoticeOutBean;
import com.dorvivia.esh.mvp.contract.ShNoticeContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShNoticePresenter extends ShNoticeContract.Presenter {
    private Gson mGson;

    public ShNoticePresenter() {
        mGson = new Gson();
    }

    @Override
    public void getList(String pCustID, String pageIndex, final SmartRefreshLayout layout, final boolean ispull, final int type) {
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getList(pCustID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Failure ends the same progress UI that success would, so a failed pull does not
                // leave the header or footer spinning.
                if (ispull) {
                    if (type == 2) {
                        // Delay 0 finishes the footer immediately.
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

                                    JSONArray array = json.getJSONArray("dataList");
                                    // Both totals are required; a missing one throws, and the
                                    // caught exception discards the whole page.
                                    int pageCount = json.getInt("pageCount");
                                    int rowCount = json.getInt("rowCount");
                                    ArrayList<ShNoticeOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each row is decoded from its own JSON text; one bad row
                                        // throws, and then no rows reach the view.
                                        ShNoticeOutBean bean = mGson.fromJson(array.getString(i), ShNoticeOutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getListSuccess(pageCount, rowCount, list, type);
                                } else {
                                    String message = json.getString("message");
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
