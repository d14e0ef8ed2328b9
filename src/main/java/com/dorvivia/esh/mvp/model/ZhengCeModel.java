/*
 * Posts a list request and a detail request in the same pattern: a fresh timestamp, an MD5 key
 * over the transaction code plus that timestamp, and a bean holding the code, key, timestamp and
 * the caller's arguments. The bean is serialized by the shared Gson and sent through OkHttp.post
 * with the caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.WenZhangOnBean;
import com.dorvivia.esh.bean.ZhengCeOnBean;
import com.dorvivia.esh.mvp.contract.ZhengCeContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ZhengCeModel implements ZhengCeContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getList(String pCustID, String pType, String pageIndex, String pItemState, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "ZSYZWZLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The paging and filter arguments pass through as strings exactly as received; nothing
            // here checks or converts them.
            ZhengCeOnBean mBean = new ZhengCeOnBean("ZSYZWZLB",transKey,timestamp,pCustID,pType,pageIndex,pItemState);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            // If building the body throws, the request is never sent and the callback is never
            // reached from here.
            e.printStackTrace();
        }
    }

    @Override
    public void getDetail(String pCustID, String pArticleID, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "ZSYZWZXQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            WenZhangOnBean mBean = new WenZhangOnBean("ZSYZWZXQ",transKey,timestamp,pCustID,pArticleID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
