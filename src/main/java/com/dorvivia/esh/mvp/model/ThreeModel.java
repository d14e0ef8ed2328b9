/*
 * Posts the signed HQYHXX request in a NoParaOnBean that carries only the customer id besides
 * code, key and timestamp. The key is EncryptionHelper.md5 of "HQYHXX" followed by the timestamp
 * from EncryptionHelper.getDate.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.mvp.contract.ThreeContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 我的: the current user's info, the same request as MainModel.getInfo (HQYHXX).
 */
public class ThreeModel implements ThreeContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustID, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("HQYHXX" + timestamp);
            NoParaOnBean mBean = new NoParaOnBean("HQYHXX", transKey, timestamp, pCustID);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
