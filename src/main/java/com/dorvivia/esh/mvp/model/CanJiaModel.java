/*
 * Posts a single list request for an item. The code "FPLBXX" plus a timestamp is MD5-hashed into
 * the key, and a CanJiaOnBean holding the code, key, timestamp, customer ID and item ID is
 * serialized by Gson and sent through OkHttp.post to the given HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CanJiaOnBean;
import com.dorvivia.esh.mvp.contract.CanJiaContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class CanJiaModel implements CanJiaContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getFpList(String pCustId, String pItemID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FPLBXX" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            CanJiaOnBean mBean = new CanJiaOnBean("FPLBXX", transKey, timestamp,
                    pCustId, pItemID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
