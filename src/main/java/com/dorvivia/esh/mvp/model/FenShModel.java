/*
 * Posts one info request for a team. The code "HQSHXX" joined to the current timestamp is
 * MD5-hashed into the key, then a ShangHuiOnBean with the code, key, timestamp, customer ID and
 * team ID is turned into JSON and sent via OkHttp.post to the caller's HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShangHuiOnBean;
import com.dorvivia.esh.mvp.contract.FenShContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FenShModel implements FenShContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pTeamID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "HQSHXX" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            ShangHuiOnBean mBean = new ShangHuiOnBean("HQSHXX", transKey, timestamp,
                    pCustId, pTeamID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
