/*
 * Fetches one page of a customer's list and delivers it as ShHuiBaoOutBean objects along with
 * paging totals. The ispull flag decides which progress UI is involved. A plain load shows and
 * later hides the view's loading indicator. A load started from the SmartRefreshLayout leaves the
 * indicator alone and ends that layout's refresh or load-more animation instead. Either one is
 * ended before the reply is parsed, so it stops even when parsing fails, and type is handed back
 * unchanged with the results.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShHuiBaoOutBean;
import com.dorvivia.esh.mvp.contract.ShHuiBaoContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShHuiBaoPresenter extends ShHuiBaoContract.Presenter {
    private Gson mGson;

    public ShHuiBaoPresenter() {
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
                if (ispull) {
                    if (type == 2) {
                        // The 0 argument is the delay before finishing, so the footer stops at
                        // once.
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
                                    // getInt throws if pageCount or rowCount is missing, and the
                                    // catch then drops the page entirely.
                                    int pageCount = json.getInt("pageCount");
                                    int rowCount = json.getInt("rowCount");

                                    ArrayList<ShHuiBaoOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        ShHuiBaoOutBean bean = mGson.fromJson(array.getString(i), ShHuiBaoOutBean.class);
                                        list.add(bean);
                                    }
                                    // An empty dataList still produces a call. For example,
                                    // pageCount 3 and rowCount 25 with no rows in the reply gives
                                    // getListSuccess(3, 25, [], type).
                                    mView.getListSuccess(pageCount, rowCount, list, type);
                                } else {
                                    String message = json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            // Outer rejection shows sMessage; the refresh state has already been
                            // finished above.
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
