/*
 * Loads a paged list of orders. getInfo requests one page through mModel, and its callback closes
 * whichever indicator was opened. It then checks that nResul is "1" and that Data.state is "00",
 * maps dataList to FpDingDanOutBean, and hands the page to getInfoSuccess with pageCount, rowCount
 * and type. Failures at either level are toasted.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.FpDingDanOutBean;
import com.dorvivia.esh.mvp.contract.FpDingDanContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName FpDingDanPresenter
 * @Description 扶贫的订单Presenter
 */
public class FpDingDanPresenter extends FpDingDanContract.Presenter {
    /**
     * Reused for every entry of every page.
     */
    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type) {
        // With ispull true, the SmartRefreshLayout header or footer serves as the indicator, so no
        // loading view is shown; the callbacks end it through layout.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getInfo(pCustId, pageIndex, new HttpCallback() {


            @Override
            public void onFailure(String errmsg) {
                // type 2 ends a load-more and any other type ends a refresh. Example: ispull false
                // with type 2 only dismisses the loading view and never touches layout.
                if (ispull) {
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
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        // getString throws if nResul is missing; the catch prints the error and no
                        // view call follows.
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<FpDingDanOutBean> list = new ArrayList<>();
                                    // Entries are added in server order; an empty dataList still
                                    // reaches getInfoSuccess as an empty list.
                                    for (int i = 0; i < dataList.length(); i++) {
                                        FpDingDanOutBean bean = mGson.fromJson(dataList.getString(i), FpDingDanOutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getInfoSuccess(pageCount, rowCount, list, type);
                                } else {
                                    // Data.message is required here; if it is missing, getString
                                    // throws and no toast appears.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }

                            }

                        } else {
                            // sMessage sits on the outer object, not inside Data.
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
