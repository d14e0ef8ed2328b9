/*
 * Sends three friend-related requests: reading another user's info, asking to add a friend, and an
 * application call that carries a request ID. Each method follows the same steps: take a
 * timestamp, MD5-hash the transaction code plus timestamp into the key, build a request bean,
 * serialize it with Gson, then call OkHttp.post with the caller's HttpCallback. The methods share
 * only the Gson instance.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.AddFriendOnBean;
import com.dorvivia.esh.bean.FriendApplyOnBean;
import com.dorvivia.esh.bean.OtherInfoOnBean;
import com.dorvivia.esh.mvp.contract.AddFriendContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class AddFriendModel implements AddFriendContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getOtherInfo(String pCustID, String pLookCustID, HttpCallback pCallback) {
        try {
            // The bean's timestamp must match the one inside the hashed string, so it is read once
            // and reused for both.
            long timestamp = EncryptionHelper.getDate();
            String transType = "CXTRXX" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            OtherInfoOnBean mBean = new OtherInfoOnBean("CXTRXX", transKey, timestamp,
                    pCustID, pLookCustID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAddFriend(String pCustID, String pFriendCustID, String pNickName, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "TJHYSQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            AddFriendOnBean mBean = new AddFriendOnBean("TJHYSQ", transKey,
                    timestamp, pCustID, pFriendCustID, pNickName);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getFriendApply(String pCustID, String pRequestID, String pNickName, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "TGHYSQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);

            FriendApplyOnBean mBean = new FriendApplyOnBean("TGHYSQ", transKey,
                    timestamp, pCustID, pRequestID, pNickName);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
