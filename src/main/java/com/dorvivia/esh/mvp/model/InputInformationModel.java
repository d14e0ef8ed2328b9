/*
 * Posts the signed XGBZ request that sets a friend's remark. The key is EncryptionHelper.md5 of
 * "XGBZ" followed by the timestamp from EncryptionHelper.getDate. That same timestamp goes into
 * the ModifyRemareOnBean with both customer ids and the nickname before Gson serialises it for
 * OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ModifyRemareOnBean;
import com.dorvivia.esh.mvp.contract.InputInformationContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 设置好友备注 (XGBZ).
 */
public class InputInformationModel implements InputInformationContract.Model {

    Gson mGson = new Gson();

    @Override
    public void modifyRemark(String pCustID, String pFriendCustID, String pNickName, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("XGBZ" + timestamp);
            ModifyRemareOnBean mBean = new ModifyRemareOnBean("XGBZ", transKey, timestamp, pCustID, pFriendCustID, pNickName);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
