/*
 * Posts the requests behind a user's carpool order list: a paged list fetch, ending a carpool and
 * deleting one. Every method derives its key as the MD5 of its code followed by the timestamp,
 * fills a bean, serializes it with the shared Gson and posts it with the caller's HttpCallback.
 * Replies arrive only through that callback, since the methods return nothing.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CanJiaOnBean;
import com.dorvivia.esh.bean.CarpoolOrderOnBean;
import com.dorvivia.esh.mvp.contract.CarpoolOrderContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class CarpoolOrderModel implements CarpoolOrderContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getCarpoolOrder(String pCustId, String pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "WDPCLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            CarpoolOrderOnBean mBean = new CarpoolOrderOnBean("WDPCLB",
                    transKey, timestamp, pCustId, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void endOrder(String pCustId, String pItemID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "JSPC" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            CanJiaOnBean mBean = new CanJiaOnBean("JSPC", transKey, timestamp,
                    pCustId, pItemID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same shape as endOrder, differing only in the code "SCPC", which is both sent and hashed
     * with the timestamp.
     */
    @Override
    public void deletePc(String pCustId, String pItemID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SCPC" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            CanJiaOnBean mBean = new CanJiaOnBean("SCPC", transKey, timestamp,
                    pCustId, pItemID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
