/*
 * Posts a nearby-people lookup. The code "FJDR" plus the timestamp is MD5-hashed into the key, and
 * a NearPeopleOnBean with the customer ID and the pLng and pLat strings is serialized with Gson
 * and sent via OkHttp.post to the given HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NearPeopleOnBean;
import com.dorvivia.esh.mvp.contract.FindNearContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FindNearModel implements FindNearContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getNearPeople(String pCustID, String pLng, String pLat, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FJDR" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            NearPeopleOnBean mBean = new NearPeopleOnBean("FJDR", transKey, timestamp,
                    pCustID, pLng, pLat);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
