/*
 * Fetches a list for a customer and an item and hands it to the view. If "nResul" is not "1", the
 * top-level "sMessage" is toasted. Otherwise the "Data" string is parsed; a "state" of "00" turns
 * each "dataList" entry into a CanJiaOutBean via Gson and passes the list and the "oWuSiGiftCount"
 * integer to the view, while any other state toasts "message".
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CanJiaOutBean;
import com.dorvivia.esh.mvp.contract.CanJiaContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CanJiaPresenter extends CanJiaContract.Presenter{

    private Gson mGson = new Gson();
    @Override
    public void getFpList(String pCustId, String pItemID) {
        mModel.getFpList(pCustId, pItemID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Every callback path starts by dismissing the loading view, so no branch below
                // can leave it visible.
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    JSONObject obj = new JSONObject(response);
                    String mResult = obj.getString("nResul");
                    if (TextUtils.isEmpty(mResult)) {
                        return;
                    }
                    if (!"1".equals(mResult)) {
                        // Unlike the success path, a rejected result carries its text at the top
                        // level, in sMessage.
                        String mMessage = obj.getString("sMessage");
                        if (!TextUtils.isEmpty(mMessage)) {
                            mView.showToast(mMessage);
                        }
                        return;
                    }
                    if (obj.has("Data")){
                        JSONObject Json = new JSONObject(obj.getString("Data"));
                        String state = Json.getString("state");
                        if(!TextUtils.isEmpty(state) && "00".equals(state)){
                            JSONArray dataList = Json.getJSONArray("dataList");
                            ArrayList<CanJiaOutBean> list = new ArrayList<>();
                            // Each element is re-read as a string and decoded separately. An empty
                            // dataList yields an empty list that is still passed to the view.
                            for (int i = 0; i < dataList.length(); i++) {
                                CanJiaOutBean bean = mGson.fromJson(dataList.getString(i), CanJiaOutBean.class);
                                list.add(bean);
                            }
                            // getInt throws when the count is missing or not numeric, which skips
                            // the view call entirely even if the list was built.
                            int oWuSiGiftCount = Json.getInt("oWuSiGiftCount");
                            mView.getFpListSuccess(list,oWuSiGiftCount);
                        }else{
                            String message = Json.getString("message");
                            if (!TextUtils.isEmpty(message)) {
                                mView.showToast(message);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
