/*
 * Fetches the record for one customer id and passes the first dataList entry, mapped to a
 * UserOutBean, to the view. No loading view is shown. Instead, the optional SmartRefreshLayout is
 * closed at the top of both callbacks, before any parsing. Transport errors become a toast, and a
 * reply that fails the nResul "1" and state "00" checks gives no feedback at all.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.UserOutBean;
import com.dorvivia.esh.mvp.contract.ThreeContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter of the 我的 tab: reloads the current user and ends the pull-to-refresh either way.
 */
public class ThreePresenter extends ThreeContract.Presenter {

    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustID, final SmartRefreshLayout smartRefreshLayout) {
        mModel.getInfo(pCustID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // 0 is the delay, so the refresh header closes at once.
                if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh(0);
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh(0);
                // Parsed like MainPresenter.getInfo: only state "00" with a first dataList entry
                // reaches the view; anything else is dropped silently.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && ("1").equals(mResult)) {
                            String Data = obj.getString("Data");
                            // Data is tested for emptiness rather than presence; a missing Data
                            // key makes getString throw into the catch.
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)) {
                                    JSONArray dataList = json.getJSONArray("dataList");
                                    // An empty dataList gives no callback, so the view keeps
                                    // whatever user it last showed.
                                    if (dataList.length() > 0) {
                                        // Only index 0 is read; any further entries are ignored.
                                        UserOutBean bean = mGson.fromJson(dataList.getString(0), UserOutBean.class);
                                        mView.getInfoSuccess(bean);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure is only printed; the refresh has already been closed
                    // above.
                    e.printStackTrace();
                }
            }
        });
    }
}
