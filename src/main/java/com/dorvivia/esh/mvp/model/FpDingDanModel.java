/*
 * Posts a paged list request. The code "WDCYFPDDLB" plus the timestamp is MD5-hashed into the key,
 * and a NoParaPullOnBean with the code, key, timestamp, customer ID and the String pageIndex is
 * serialized by Gson and sent via OkHttp.post to the caller's HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.mvp.contract.FpDingDanContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FpDingDanModel implements FpDingDanContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "WDCYFPDDLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            NoParaPullOnBean mBean = new NoParaPullOnBean("WDCYFPDDLB", transKey,
                    timestamp, pCustId, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
