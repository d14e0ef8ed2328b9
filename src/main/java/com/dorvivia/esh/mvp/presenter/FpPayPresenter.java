/*
 * Backs a payment screen with three independent server calls: one fetches the customer's
 * addresses, one places an order, and one fetches an order string for payment. Each call shows the
 * view's loading dialog and dismisses it as soon as the model answers. It then parses the reply
 * with the same two-level check: the outer nResul must be "1" and the inner Data object must have
 * state "00". On success the extracted value goes to a dedicated view callback, and when state is
 * not "00" the inner message is toasted. None of the three methods toasts sMessage, so a reply
 * whose nResul is not "1" ends silently.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.mvp.contract.FpPayContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FpPayPresenter extends FpPayContract.Presenter {

    /**
     * Shared by getAddress to map each dataList element into a GetAddressOutBean.
     */
    private Gson mGson=new Gson();
    /**
     * inStatus plays no part in the request; it is held by the callback and handed back to
     * getAddressSuccess unchanged, together with the list.
     */
    @Override
    public void getAddress(String pCustId,final int inStatus) {
        mView.showLoadingView();
        mModel.getAddress(pCustId, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // A transport failure only closes the dialog and toasts a non-empty error; no
                // address callback is made.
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
                        // If Data is missing, or nResul is anything but "1", the reply is dropped
                        // without a toast.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    ArrayList<GetAddressOutBean> list=new ArrayList<>();
                                    // getJSONArray throws when dataList is absent, and the catch
                                    // then drops the reply, so the view sees an empty list only
                                    // when the server sends an empty array.
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    for (int i = 0; i <dataList.length() ; i++) {
                                        // Each element is read back as its JSON text and mapped by
                                        // Gson; a malformed element throws and abandons the whole
                                        // list.
                                        GetAddressOutBean bean=mGson.fromJson(dataList.getString(i),GetAddressOutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getAddressSuccess(list,inStatus);
                                } else {
                                    String message = Json.getString("message");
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

    /**
     * The seven order fields go to the model exactly as given, with no checks here; on success
     * only the order number is taken from Data and passed to xiaDanSuccess.
     */
    @Override
    public void xiaDan(String pCustID, String pItemID, String pMoney, String pAddressID, String pGiftID, String pGiftCount, String pRemark) {
        mView.showLoadingView();
        mModel.xiaDan(pCustID, pItemID, pMoney, pAddressID, pGiftID, pGiftCount, pRemark, new HttpCallback() {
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
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // If a "00" reply lacks oOrderNo, getString throws and
                                    // xiaDanSuccess is not called.
                                    String oOrderNo = Json.getString("oOrderNo");
                                    mView.xiaDanSuccess(oOrderNo);
                                } else {
                                    String message = Json.getString("message");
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

    /**
     * Sends customer, amount, order number and order type to the model; the returned orderString
     * is passed to getZfbInfoSuccess without being parsed, so its use is left to the view.
     */
    @Override
    public void getZfbInfo(String pCustId, String pOrderMoney, String pOrderNo, String pOrderType) {
        mView.showLoadingView();
        mModel.getZfbInfo(pCustId, pOrderMoney, pOrderNo, pOrderType, new HttpCallback() {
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
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    String orderString = Json.getString("orderString");
                                    mView.getZfbInfoSuccess(orderString);
                                } else {
                                    // A state other than "00" toasts the inner message; if that
                                    // key is absent, getString throws and nothing is shown.
                                    String message = Json.getString("message");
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
