/*
 * Supplies one screen's data for a customer: getInfo loads two lists together and getDetail loads
 * one article's detail. Each call shows the loading view, asks the model, and in either callback
 * dismisses the loading view before anything else. Responses are unwrapped the same way: the outer
 * nResul must be "1", then the Data string is parsed as its own JSON object whose state must be
 * "00". The two methods differ in error handling: getDetail checks for Data with has and toasts
 * sMessage when nResul is not "1", while getInfo reads Data with getString and shows nothing for
 * other nResul values.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.ZhengCeDetailOutBean;
import com.dorvivia.esh.mvp.contract.ZhaoShangContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoShangPresenter extends ZhaoShangContract.Presenter {
    /**
     * Shared by both methods; each array element is passed as JSON text and mapped onto the target
     * bean class.
     */
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId) {
        mView.showLoadingView();
        mModel.getInfo(pCustId, new HttpCallback() {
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
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            String Data = obj.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                // 正确返回
                                JSONObject json = new JSONObject(Data);
                                String state = json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {

                                    // Both arrays are required; if either key is absent
                                    // getJSONArray throws and neither list reaches the view.
                                    JSONArray bannerList = json.getJSONArray("bannerList");
                                    JSONArray itemList = json.getJSONArray("itemList");

                                    // Banners and items are converted in separate passes and
                                    // delivered in one getInfoSuccess call, banners first, so the
                                    // view receives them together.
                                    ArrayList<BannerOutBean> list = new ArrayList<>();
                                    for (int i = 0; i < bannerList.length(); i++) {
                                        BannerOutBean bannerOutBean = mGson.fromJson(bannerList.getString(i), BannerOutBean.class);
                                        list.add(bannerOutBean);
                                    }

                                    ArrayList<ItemOutBean> listItem = new ArrayList<>();
                                    for (int i = 0; i < itemList.length(); i++) {
                                        ItemOutBean itemOutBean = mGson.fromJson(itemList.getString(i), ItemOutBean.class);
                                        listItem.add(itemOutBean);
                                    }


                                    mView.getInfoSuccess(list, listItem);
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

    @Override
    public void getDetail(String pCustID, String pArticleID) {
        mView.showLoadingView();
        // Uses the same model and view as getInfo, so both calls show and dismiss the same loading
        // view.
        mModel.getDetail(pCustID, pArticleID,new HttpCallback() {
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
                        //解析JSon  获取返回码和返回状态
                        JSONObject obj = new JSONObject(response);
                        String mResult = obj.getString("nResul");
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            //获取成功的回调
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                // optString yields an empty string when message is missing, so the
                                // error branch below skips the toast instead of throwing.
                                String message = Json.optString("message");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    JSONArray array = Json.getJSONArray("articleDetail");
                                    // Only the first articleDetail entry is used; an empty array
                                    // gives the view no callback at all, though the loading view
                                    // is already gone.
                                    if (array.length() > 0) {
                                        ZhengCeDetailOutBean bean = mGson.fromJson(array.getString(0), ZhengCeDetailOutBean.class);
                                        mView.getDetailSuccess(bean);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        mView.showToast(message);
                                    }
                                }
                            }
                        } else {
                            //带上错误信息
                            String mMessage = obj.getString("sMessage");
                            if (!TextUtils.isEmpty(mMessage)){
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
