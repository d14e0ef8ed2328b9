/*
 * Loads a paged list of items and the detail of one article through the model layer, parses the
 * JSON replies and passes the results to the view. Both requests expect the same reply shape. A
 * top-level "nResul" of "1" and a "Data" string that parses to an object whose "state" is "00"
 * count as success; any other value shows the matching message as a toast. getInfo also closes
 * whichever progress indicator started the request. Both callbacks share one Gson instance to turn
 * JSON element strings into beans.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.GongGaoOutBean;
import com.dorvivia.esh.mvp.contract.ZxsGongGaoContract;
import com.dorvivia.esh.utils.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZxsGongGaoPresenter extends ZxsGongGaoContract.Presenter{
    /**
     * Created once in the constructor and reused by both callbacks for every element they convert.
     */
    private Gson mGson;

    public ZxsGongGaoPresenter() {
        mGson = new Gson();
    }

    /**
     * ispull marks a request started from the pull layout: no blocking loading view is shown, and
     * the layout's own indicator is closed instead. type picks that indicator, where 2 finishes
     * load-more and any other value finishes refresh. type is also handed back to getInfoSuccess
     * so the view can tell which kind of request produced the list.
     */
    @Override
    public void getInfo(String pCustID, String pRegionID, String pType,  String pageIndex,final SmartRefreshLayout layout,final boolean ispull,final int type) {
        if (!ispull){
            mView.showLoadingView();
        }
        mModel.getInfo(pCustID,pRegionID,pType,pageIndex,new HttpCallback(){

            @Override
            public void onFailure(String errmsg) {
                // The indicator is closed before the message is shown; the 0 argument is the delay
                // in milliseconds, so it closes at once.
                if (ispull){
                    if (type==2) {
                        layout.finishLoadMore(0);
                    }else {
                        layout.finishRefresh(0);
                    }
                }else {
                    mView.dismissLoadingView();
                }
                // An empty error message closes the indicator but shows no toast.
                if (!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // The indicator is closed before parsing starts, so it stops even when parsing
                // later throws.
                if (ispull){
                    if (type==2) {
                        layout.finishLoadMore(0);
                    }else {
                        layout.finishRefresh(0);
                    }
                }else {
                    mView.dismissLoadingView();
                }
                JSONObject object;
                try {
                    // An empty reply produces neither a list nor a toast.
                    if (!TextUtils.isEmpty(response)) {
                        object = new JSONObject(response);
                        // getString throws when the key is absent; the catch block below then only
                        // prints the stack trace.
                        String mResult = object.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            // With "nResul" equal to "1" but no "Data" key, nothing reaches the
                            // view.
                            if (object.has("Data")) {
                                // "Data" is read as a string and parsed again, which accepts both
                                // a nested object and an object encoded as a string.
                                JSONObject Json = new JSONObject(object.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // pageCount and rowCount are passed to the view unchanged.
                                    int pageCount= Json.getInt("pageCount");
                                    int rowCount= Json.getInt("rowCount");
                                    JSONArray dataList = Json.getJSONArray("dataList");
                                    ArrayList<GongGaoOutBean> list=new ArrayList<>();
                                    // Elements are converted in array order, so a dataList of
                                    // three elements gives a three-item list. An empty array still
                                    // reaches getInfoSuccess as an empty list.
                                    for (int i = 0; i < dataList.length(); i++) {
                                        GongGaoOutBean bean = mGson.fromJson(dataList.getString(i), GongGaoOutBean.class);
                                        list.add(bean);
                                    }
                                    mView.getInfoSuccess(pageCount,rowCount,list,type);
                                }else {
                                    // Here "message" is read with getString, so a missing key
                                    // throws into the catch block instead of skipping the toast.
                                    String message = Json.getString("message");
                                    if (!TextUtils.isEmpty(message)){
                                        mView.showToast(message);
                                    }
                                }
                            }

                        } else {
                            // Any "nResul" other than "1" is reported through "sMessage".
                            String sMessage = object.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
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
     * Always shows the blocking loading view; unlike getInfo, it has no pull-layout variant.
     */
    @Override
    public void getDetail(String pCustID,  String pArticleID) {
        mView.showLoadingView();
        mModel.getDetail(pCustID,pArticleID,new HttpCallback(){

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
                JSONObject object;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        object = new JSONObject(response);
                        String mResult = object.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (object.has("Data")) {
                                JSONObject Json = new JSONObject(object.getString("Data"));
                                String state = Json.getString("state");
                                // optString returns an empty string when the key is missing, so a
                                // missing message skips the toast instead of throwing.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // Only the first element of "articlDetail" is used. An empty
                                    // array ends the request with no callback and no toast.
                                    JSONArray array = Json.getJSONArray("articlDetail");
                                    if (array.length()>0){
                                        GongGaoDetialOutBean bean = mGson.fromJson(array.getString(0), GongGaoDetialOutBean.class);
                                        mView.getDetailSuccess(bean);
                                    }
                                }else {
                                    if (!TextUtils.isEmpty(message)){
                                        mView.showToast(message);
                                    }
                                }
                            }

                        } else {
                            // Any "nResul" other than "1" is reported through "sMessage", as in
                            // getInfo.
                            String sMessage = object.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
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
