/*
 * Loads one detail record and ends an order, both through the model with callbacks that first hide
 * the loading view. A response counts only when "nResul" is "1" and its "Data" string parses to an
 * object whose "state" is "00". The detail call then decodes the first "itemDetail" entry with
 * Gson for the view, while endOrder toasts "message" and notifies the view. Failures toast a
 * non-empty error, and parsing exceptions are printed and swallowed.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CarpoolDetailOutBean;
import com.dorvivia.esh.mvp.contract.CarpoolDetailContract;
import com.dorvivia.esh.utils.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarpoolDetailPresenter extends CarpoolDetailContract.Presenter{

    private Gson mGson = new Gson();
    @Override
    public void getPingCheDetail(String pCustID, String pItemID) {
        mView.showLoadingView();
        mModel.getPingCheDetail(pCustID, pItemID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)){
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
                            return;
                        }
                        if (obj.has("Data")) {
                            JSONObject Json = new JSONObject(obj.getString("Data"));
                            String state = Json.getString("state");
                            if (TextUtils.isEmpty(state)) {
                                return;
                            } else {
                                // A state other than "00" shows the server message and returns
                                // before itemDetail is read, so a rejected request never reaches
                                // the view's success method.
                                if (!"00".equals(state)) {
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                    return;
                                }
                            }
                            JSONArray itemDetail = Json.getJSONArray("itemDetail");
                            // Only the first element is used: an empty array ends without any view
                            // call, and extra entries are ignored.
                            if (itemDetail.length()>0) {
                                // getString returns the element's JSON text, which Gson decodes
                                // into the bean.
                                CarpoolDetailOutBean bean = mGson.fromJson(itemDetail.getString(0), CarpoolDetailOutBean.class);
                                mView.getPingCheDetailSuccess(bean);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void endOrder(String pCustId, String pItemID) {
        mView.showLoadingView();
        mModel.endOrder(pCustId, pItemID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)){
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
                        return;
                    }
                    // Unlike the detail call, a missing Data key throws here instead of being
                    // skipped, so the catch ends the callback.
                    String Data = obj.getString("Data");
                    // An empty Data string is skipped before parsing, which avoids a JSON
                    // exception on blank input.
                    if (!TextUtils.isEmpty(Data)){
                        JSONObject json = new JSONObject(Data);
                        String state = json.getString("state");
                        // message is read before state, so a response without it throws before the
                        // success check runs, even if state is "00".
                        String message = json.getString("message");
                        if (!TextUtils.isEmpty(message)){
                            mView.showToast(message);
                        }
                        // Success needs the exact state "00"; the message has already been
                        // toasted, so the user sees it whatever the outcome.
                        if(!TextUtils.isEmpty(state) && "00".equals(state)){
                            mView.endOrderSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
