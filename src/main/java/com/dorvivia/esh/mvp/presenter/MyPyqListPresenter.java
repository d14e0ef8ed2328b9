/*
 * Fetches one page of posts for pLookCustID on behalf of pCustID and hands the decoded page to the
 * view. getPyqList shows the blocking loading view only for a plain load, sends the request
 * through mModel with an HttpCallback, and both callbacks stop whichever indicator was started
 * before doing anything else. A reply counts as good only when nResul is "1" and the nested Data
 * has state "00". Then pageCount, rowCount and the decoded items go to getPyqListSuccess with the
 * caller's type, so the view can tell a reload from an appended page.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.PyqItemOutBean;
import com.dorvivia.esh.mvp.contract.MyPyqListContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPyqListPresenter extends MyPyqListContract.Presenter {

    /**
     * One Gson instance per presenter, reused for every item decoded in the callback.
     */
    private Gson mGson = new Gson();

    @Override
    public void getPyqList(String pCustID, String pLookCustID, String pageIndex, SmartRefreshLayout layout, boolean ispull, int type) {
        // A pull gesture already shows the SmartRefreshLayout header or footer, so the blocking
        // loading view is used only when ispull is false. Both callbacks undo the same choice.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getPyqList(pCustID, pLookCustID, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (ispull) {
                    // type 2 is a load-more and stops the footer. Any other type, for example 1,
                    // stops the refresh header. layout is touched only when ispull is true, so
                    // plain loads never use it.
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
                        // getString throws when nResul is absent. The catch below swallows that,
                        // so such a reply ends with no toast and no callback.
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                // Data is read as a string and parsed a second time. If nResul is
                                // "1" but Data is missing, the view gets neither a toast nor a
                                // result.
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // The counts are read before any item is decoded, so a reply
                                    // lacking pageCount or rowCount throws here and the view
                                    // receives nothing.
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<PyqItemOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataList.length(); i++) {
                                        PyqItemOutBean item = mGson.fromJson(dataList.getString(i), PyqItemOutBean.class);
                                        list.add(item);
                                    }
                                    mView.getPyqListSuccess(pageCount, rowCount, list, type);
                                } else {
                                    // getString throws if message is missing, so a failing state
                                    // without a message shows nothing.
                                    String message = Json.getString("message");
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
