/*
 * Requests information about a second customer id alongside the caller's own. Both ids go into a
 * bean with the transaction code, its timestamp and an MD5 key of the code plus the timestamp, and
 * Gson turns the bean into the JSON posted through OkHttp.post with the callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.OtherInfoOnBean;
import com.dorvivia.esh.mvp.contract.ZhuYeContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ZhuYeModel implements ZhuYeContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getOtherInfo(String pCustID, String pLookCustID, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "CXTRXX" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            OtherInfoOnBean mBean = new OtherInfoOnBean("CXTRXX",transKey,timestamp,pCustID,pLookCustID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
