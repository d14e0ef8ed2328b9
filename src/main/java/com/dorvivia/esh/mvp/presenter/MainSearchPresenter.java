/*
 * Runs a keyword search and an article detail fetch through the inherited model, each bracketed by
 * the view's loading indicator. Replies use the same two-layer envelope: nResul "1" outside, then
 * state "00" in the object parsed from Data. On each failure the matching sMessage or inner
 * message is shown as a toast. Search results become a list of every itemList entry, while the
 * detail call keeps only the first articlDetail entry and passes the caller's type back to the
 * view.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.GongGaoDetialOutBean;
import com.dorvivia.esh.bean.OneTjOutBean;
import com.dorvivia.esh.mvp.contract.MainSearchContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainSearchPresenter extends MainSearchContract.Presenter{

    private Gson mGson = new Gson();

    @Override
    public void getMainSearch(String pCustID, String pTitle) {
        mView.showLoadingView();
        mModel.getMainSearch(pCustID, pTitle, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                // The indicator is dismissed before any parsing, so it closes even when the try
                // block below throws.
                mView.dismissLoadingView();
                try{
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && ("1").equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // optString yields an empty string when message is absent, so a
                                // reply without it neither throws nor shows a toast.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)) {
                                    JSONArray itemList = Json.getJSONArray("itemList");
                                    ArrayList<OneTjOutBean> list = new ArrayList<>();
                                    // Every element is converted in order, and an empty itemList
                                    // still calls getMainSearchSuccess with an empty list, unlike
                                    // the single-item calls, which skip the view.
                                    for (int i = 0; i < itemList.length(); i++) {
                                        OneTjOutBean item = mGson.fromJson(itemList.getString(i), OneTjOutBean.class);
                                        list.add(item);
                                    }
                                    mView.getMainSearchSuccess(list);
                                }else{
                                    if (!TextUtils.isEmpty(message)) mView.showToast(message);
                                }
                            }
                        }else{
                            // Reached only when nResul is not "1"; getString throws if sMessage is
                            // missing, and the catch then swallows the exception.
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) mView.showToast(mMessage);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDetail(String pCustID, String pArticleID, int type) {
        mView.showLoadingView();
        // type goes to the model and is handed back unchanged with the bean, so the view receives
        // it together with the result.
        mModel.getDetail(pCustID, pArticleID, type, new HttpCallback() {      // 文章内容
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && ("1").equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && ("00").equals(state)) {
                                    JSONArray array = Json.getJSONArray("articlDetail");
                                    // An empty articlDetail array sends nothing to the view and
                                    // shows no toast.
                                    if (array.length() > 0) {
                                        GongGaoDetialOutBean bean = mGson.fromJson(array.getString(0), GongGaoDetialOutBean.class);
                                        mView.getDetailSuccess(bean, type);
                                    }
                                }else{
                                    if (!TextUtils.isEmpty(message)) mView.showToast(message);
                                }
                            }
                        }else{
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)) mView.showToast(mMessage);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
