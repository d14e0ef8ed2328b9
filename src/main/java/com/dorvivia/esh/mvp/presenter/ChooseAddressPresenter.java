/*
 * Loads a customer's saved addresses, deletes one and sets one as the default, each through
 * mModel, with the result sent to mView. Every call shows the blocking loading view and dismisses
 * it first thing in both callback branches. A reply is parsed as an envelope whose "nResul" must
 * equal "1" and whose "Data" object carries "state", with "00" meaning success. When listing or
 * deleting, an "nResul" other than "1" shows the envelope's "sMessage" instead; setting the
 * default has no such branch. JSON errors are caught and printed without telling the view.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.GetAddressOutBean;
import com.dorvivia.esh.mvp.contract.ChooseAddressContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseAddressPresenter extends ChooseAddressContract.Presenter {
    /**
     * Reused to decode each address element into a GetAddressOutBean.
     */
    private Gson mGson = new Gson();

    /**
     * On success the whole address list is delivered in server order. An empty "dataList" still
     * calls getAddressSuccess with an empty list.
     */
    @Override
    public void getAddress(String pCustId) {
        mView.showLoadingView();
        mModel.getAddress(pCustId, new HttpCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        ArrayList<GetAddressOutBean> list = new ArrayList<>();
                                        JSONArray dataList = Json.getJSONArray("dataList");
                                        for (int i = 0; i < dataList.length(); i++) {
                                            GetAddressOutBean bean = mGson.fromJson(dataList.getString(i), GetAddressOutBean.class);
                                            list.add(bean);
                                        }

                                        mView.getAddressSuccess(list);
                                    } else {
                                        // A state other than "00" toasts the nested "message"
                                        // instead of delivering a list.
                                        String message = Json.getString("message");
                                        if (!TextUtils.isEmpty(message)) {
                                            mView.showToast(message);
                                        }
                                    }

                                }
                            } else {
                                // On envelope failure, the top-level "sMessage" is used rather
                                // than the nested "message". If that key is missing, getString
                                // throws into the catch.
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


            }
        });
    }

    /**
     * position is not sent to the server; it is handed back unchanged to getDeletAddressSuccess.
     * For example, a caller passing 2 gets 2 back when state is "00", so the view can drop that
     * row.
     */
    @Override
    public void getDeletAddress(String pCustId, String pAddressID, final int position) {
        mView.showLoadingView();
        mModel.getDeletAddress(pCustId, pAddressID, new HttpCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    // "message" is read before "state" and toasted whatever the
                                    // outcome. If it is absent, getString throws before the
                                    // success callback.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        mView.getDeletAddressSuccess(position);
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
            }
        });
    }

    /**
     * pIsDefault is forwarded as given. The view gets no success callback, only an optional toast,
     * and "state" is never read, so the toast appears for success and failure alike. With isToast
     * false, only errors reported through onFailure are shown.
     */
    @Override
    public void getDefaultAddress(String pCustId, String pAddressID, String pIsDefault, final boolean isToast) {
        mView.showLoadingView();
        mModel.getDefaultAddress(pCustId, pAddressID, pIsDefault, new HttpCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String message = Json.getString("message");
                                    if (isToast && !TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
