/*
 * Fetches a list for a customer and team through the model and hands it to the view as
 * ZiNiaoOutBean objects. getInfo shows the loading view, then the model calls back either
 * onFailure, which toasts the error text, or onSuccess, which unwraps the response in layers. In
 * onSuccess the outer nResul must be "1", its Data string is parsed again as JSON, and that inner
 * object's state must be "00" before dataList is read. Both callbacks dismiss the loading view
 * first, so it is hidden whatever the parsing outcome.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ZiNiaoOutBean;
import com.dorvivia.esh.mvp.contract.ShZiNiaoContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShZiNiaoPresenter extends ShZiNiaoContract.Presenter {
    /**
     * Shared by every response this presenter parses; each array entry is handed over as its JSON
     * text and mapped field by field onto ZiNiaoOutBean.
     */
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pTeamID) {
        mView.showLoadingView();
        mModel.getInfo(pCustId, pTeamID, new HttpCallback() {
            /**
             * 失败回调
             * @param errmsg
             */
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            /**
             * 成功回调
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        // getString throws a JSONException when nResul is absent; that lands in
                        // the catch below, which only prints the trace, so the view gets neither a
                        // list nor a toast.
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                // 正确返回
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {

                                    JSONArray array = json.getJSONArray("dataList");
                                    ArrayList<ZiNiaoOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++){
                                        // An empty dataList still reaches the view, as an empty
                                        // list.
                                        ZiNiaoOutBean bean = mGson.fromJson(array.getString(i), ZiNiaoOutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getInfoSuccess(list);
                                } else {
                                    // 错误返回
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
