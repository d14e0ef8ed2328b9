/*
 * Loads one page of a customer's records by page index and delivers them to the view as
 * ZhengCeOutBean objects, together with the page and row counts. The ispull flag chooses between
 * the view's loading dialog and the SmartRefreshLayout's own header or footer. Both callbacks
 * close whichever indicator was used before they do anything else. Parse errors are caught and
 * only printed, so a bad reply leaves the list as it was.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ZhengCeOutBean;
import com.dorvivia.esh.mvp.contract.FpRecordContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扶贫单击政策
 *
 */
public class FpRecordPresenter extends FpRecordContract.Presenter {

    /**
     * Reused for every dataList element of every page.
     */
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pageIndex, final SmartRefreshLayout layout, final boolean ispull, final int type) {
        // A pull gesture already shows the layout's animation, so the dialog is raised only when
        // ispull is false; the same test in both callbacks decides what to close.
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getInfo(pCustId, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (ispull) {
                    // type 2 is treated as load-more and closes the footer; any other value, such
                    // as 1, closes the refresh header, both with no delay.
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
                        String mResult = obj.getString("nResul");
                        // nResul "1" leads on to the Data check; any other value toasts sMessage,
                        // and getString throws if that key is missing.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // Within Data, only state "00" carries a page; otherwise the
                                // server's message is toasted.
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    int pageCount = Json.getInt("pageCount");
                                    int rowCount = Json.getInt("rowCount");
                                    // An empty dataList produces an empty list that is still
                                    // delivered with pageCount and rowCount.
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<ZhengCeOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < dataList.length(); i++) {
                                        ZhengCeOutBean bean = mGson.fromJson(dataList.getString(i), ZhengCeOutBean.class);
                                        list.add(bean);
                                    }
                                    // type is echoed back so the view can match this page to the
                                    // request that asked for it.
                                    mView.getInfoSuccess(pageCount, rowCount, list, type);
                                } else {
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
