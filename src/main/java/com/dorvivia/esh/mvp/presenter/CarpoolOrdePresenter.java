/*
 * Fetches a page of carpool orders, and ends or deletes an order, through mModel, and reports each
 * outcome to mView. Each method starts a progress indicator and hands an anonymous HttpCallback to
 * the model. Both callback branches stop that indicator before anything else. A reply is read as a
 * JSON envelope: its "nResul" must be "1", and its "Data" holds a second object whose "state" of
 * "00" marks success. Parsing exceptions are caught and printed, so a malformed reply stops the
 * indicator but brings no toast or success call.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CarpoolOrderOutBean;
import com.dorvivia.esh.mvp.contract.CarpoolOrderContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarpoolOrdePresenter extends CarpoolOrderContract.Presenter {
    /**
     * Shared Gson instance that decodes each list element's JSON text into a CarpoolOrderOutBean.
     */
    Gson mGson = new Gson();

    /**
     * ispull true means the request came from the refresh layout's gesture: no blocking loading
     * view is shown, and the layout's own indicator is finished instead. layout is touched only in
     * that case, so it may be null when ispull is false. During a pull, type 2 finishes a
     * load-more and any other value finishes a refresh. type is also passed on to the view
     * unchanged.
     */
    @Override
    public void getCarpoolOrder(String pCustId, String pageIndex, final SmartRefreshLayout layout, final boolean ispull, final int type) {
        if (!ispull) {
            mView.showLoadingView();
        }
        mModel.getCarpoolOrder(pCustId, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // This indicator handling is repeated in onSuccess, so the spinner stops whether
                // or not the request worked.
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            // getString throws if "nResul" is missing, which lands in the catch
                            // below. A value other than "1" falls through with nothing sent to the
                            // view.
                            String mResult = obj.getString("nResul");
                            if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                                if (obj.has("Data")) {
                                    // getString returns a string value as-is and a nested object
                                    // as its JSON text, so reparsing works whichever form "Data"
                                    // takes.
                                    JSONObject Json = new JSONObject(obj.getString("Data"));
                                    String state = Json.getString("state");
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        // pageCount and rowCount are forwarded untouched. getInt
                                        // throws if either key is absent, and that drops the whole
                                        // page.
                                        int pageCount = Json.getInt("pageCount");
                                        int rowCount = Json.getInt("rowCount");
                                        ArrayList<CarpoolOrderOutBean> list = new ArrayList<>();
                                        // Each element is re-serialised with getString and decoded
                                        // separately, in order. For example, three objects give a
                                        // list of three beans, and an empty array still reaches
                                        // the view as an empty list.
                                        JSONArray dataList = Json.getJSONArray("dataList");
                                        for (int i = 0; i < dataList.length(); i++) {
                                            CarpoolOrderOutBean bean = mGson.fromJson(dataList.getString(i), CarpoolOrderOutBean.class);
                                            list.add(bean);
                                        }
                                        mView.getCarpoolOrderSuccess(pageCount, rowCount, list, type);
                                    } else {
                                        // A state other than "00" shows the nested "message". If
                                        // that key is missing, getString throws and the catch
                                        // swallows the error.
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
            }
        });
    }

    /**
     * Always shows the blocking loading view, unlike getCarpoolOrder's pull path.
     */
    @Override
    public void endOrder(String pCustId, String pItemID) {
        mView.showLoadingView();
        mModel.endOrder(pCustId, pItemID, new HttpCallback() {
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
                                String Data = obj.getString("Data");
                                if (!TextUtils.isEmpty(Data)) {
                                    JSONObject json = new JSONObject(Data);
                                    String state = json.getString("state");
                                    // "message" is read before the state test and toasted for both
                                    // outcomes. If it is absent, getString throws and
                                    // endOrderSuccess is skipped even when state is "00".
                                    String message = json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        mView.endOrderSuccess();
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

    /**
     * Uses the same response handling as endOrder, signalling deletePcSuccess when state is "00".
     */
    @Override
    public void deletePc(String pCustId, String pItemID) {
        mView.showLoadingView();
        mModel.deletePc(pCustId, pItemID, new HttpCallback() {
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
                                String Data = obj.getString("Data");
                                if (!TextUtils.isEmpty(Data)) {
                                    JSONObject json = new JSONObject(Data);
                                    String state = json.getString("state");
                                    // As in endOrder, a missing "message" key aborts before the
                                    // state check, so deletePcSuccess is not reached.
                                    String message = json.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                    if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                        mView.deletePcSuccess();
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
