/*
 * Sends one request: the transaction code joined with a fresh timestamp is MD5-hashed into a key.
 * The code, key, timestamp and customer id are then serialized by Gson and posted with the
 * caller's callback, and exceptions while building it are printed and swallowed.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.mvp.contract.ZhouxsContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ZhouxsModel implements ZhouxsContract.Model {

    private Gson mGson = new Gson();
    @Override
    public void getInfo(String pCustId, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "CKZXGS" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            NoParaOnBean mBean = new NoParaOnBean("CKZXGS",transKey,timestamp,pCustId);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
