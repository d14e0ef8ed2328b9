/*
 * Posts the signed JBPYQ request with the caller's id, the circle id and the report text, all
 * carried in a JuBaoOnBean.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.JuBaoOnBean;
import com.dorvivia.esh.mvp.contract.JuBaoContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 举报朋友圈：JBPYQ
 */
public class JuBaoModel implements JuBaoContract.Model {

    Gson mGson = new Gson();

    @Override
    public void juBao(String pCustID, String pCircleID, String pContent, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "JBPYQ" + timestamp;
            // With timestamp 12345 the key is md5 of "JBPYQ12345". The same timestamp is put in
            // the bean, so key and timestamp agree.
            String transKey = EncryptionHelper.md5(transType);
            JuBaoOnBean mBean = new JuBaoOnBean("JBPYQ", transKey, timestamp,
                    pCustID, pCircleID, pContent);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
