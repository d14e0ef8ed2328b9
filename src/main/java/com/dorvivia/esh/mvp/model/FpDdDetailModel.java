/*
 * Posts one detail request for the entry identified by pFpSeq. The code "WDCYFPDDXQ" plus the
 * timestamp is MD5-hashed into the key, and an FpDdDetailOnBean with the code, key, timestamp,
 * customer ID and pFpSeq is serialized by Gson and posted via OkHttp.post to the given
 * HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.FpDdDetailOnBean;
import com.dorvivia.esh.mvp.contract.FpDdDetailContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FpDdDetailModel implements FpDdDetailContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getDetial(String pCustID, String pFpSeq, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "WDCYFPDDXQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            FpDdDetailOnBean mBean = new FpDdDetailOnBean("WDCYFPDDXQ",
                    transKey, timestamp, pCustID, pFpSeq);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
