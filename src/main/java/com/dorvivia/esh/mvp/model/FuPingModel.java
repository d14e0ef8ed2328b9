/*
 * Builds the signed FPSY request and posts it. The value from EncryptionHelper.getDate is appended
 * to the code and hashed with EncryptionHelper.md5 into the key. Code, key, timestamp and the
 * customer id then go into a NoParaOnBean, which Gson turns into the body for OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.mvp.contract.FuPingContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 扶贫首页：轮播、分类和推荐项目一次取回（FPSY）
 */
public class FuPingModel implements FuPingContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FPSY" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // With timestamp 12345 the key is md5 of "FPSY12345". The same timestamp goes into the
            // bean, so the key sent always matches the timestamp beside it.
            NoParaOnBean mBean = new NoParaOnBean("FPSY", transKey, timestamp, pCustId);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
