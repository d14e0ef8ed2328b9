/*
 * Loads everything one screen needs for a customer in a single request. The reply's Data holds
 * three arrays, bannerList, typeList and itemList, and each is turned by Gson into its own bean
 * list. The three lists are delivered together through one getInfoSuccess call. The loading dialog
 * is shown before the request and dismissed on any reply before parsing begins.
 */
package com.dorvivia.esh.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.BannerOutBean;
import com.dorvivia.esh.bean.ItemOutBean;
import com.dorvivia.esh.bean.TypeOutBean;
import com.dorvivia.esh.mvp.contract.FuPingContract;
import com.dorvivia.esh.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扶贫
 */
public class FuPingPresenter extends FuPingContract.Presenter {

    /**
     * One Gson instance serves all three array conversions.
     */
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId) {
        mView.showLoadingView();
        mModel.getInfo(pCustId, new HttpCallback() {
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
                        // If nResul is not "1", or Data is missing, the reply ends without a
                        // toast.
                        if (!TextUtils.isEmpty(mResult) && "1".equals(mResult)) {
                            if (obj.has("Data")) {
                                JSONObject Json = new JSONObject(obj.getString("Data"));
                                String state = Json.getString("state");
                                if (!TextUtils.isEmpty(state) && "00".equals(state)) {
                                    // All three arrays are required: if any key is missing,
                                    // getJSONArray throws, the lists built so far are dropped, and
                                    // getInfoSuccess is not called.
                                    ArrayList<BannerOutBean> list = new ArrayList<>();
                                    JSONArray bannerList = Json.getJSONArray("bannerList");
                                    for (int i = 0; i < bannerList.length(); i++) {
                                        BannerOutBean bean = mGson.fromJson(bannerList.getString(i), BannerOutBean.class);
                                        list.add(bean);
                                    }
                                    ArrayList<TypeOutBean> typelist = new ArrayList<>();
                                    JSONArray typeList = Json.getJSONArray("typeList");
                                    for (int i = 0; i < typeList.length(); i++) {
                                        TypeOutBean bean = mGson.fromJson(typeList.getString(i), TypeOutBean.class);
                                        typelist.add(bean);
                                    }
                                    ArrayList<ItemOutBean> tuijianlist = new ArrayList<>();
                                    // The JSON key itemList fills tuijianlist.
                                    JSONArray tuijianList = Json.getJSONArray("itemList");
                                    for (int i = 0; i < tuijianList.length(); i++) {
                                        ItemOutBean bean = mGson.fromJson(tuijianList.getString(i), ItemOutBean.class);
                                        tuijianlist.add(bean);
                                    }
                                    // Arguments go in a fixed order: banners, then types, then
                                    // items.
                                    mView.getInfoSuccess(list, typelist, tuijianlist);
                                } else {
                                    // A state other than "00" toasts Data.message, provided the
                                    // key exists.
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
