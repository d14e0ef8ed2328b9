/*
 * Posts two requests about one carpool: fetching its details and ending it. Both reuse
 * CanJiaOnBean with a customer ID and the carpool ID. They differ only in the transaction code,
 * which is both sent and hashed with the timestamp into the key.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CanJiaOnBean;
import com.dorvivia.esh.mvp.contract.CarpoolDetailContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class CarpoolDetailModel implements CarpoolDetailContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getPingCheDetail(String pCustID, String pcID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "PCXQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The literal code passed here must equal the prefix of transType above, or the key
            // would be computed over a different string than the one the bean declares.
            CanJiaOnBean mBean = new CanJiaOnBean("PCXQ", transKey,
                    timestamp, pCustID, pcID);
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
}
