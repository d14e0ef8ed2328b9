/*
 * Posts the signed XGMM request that changes the password. The old and new passwords go into a
 * PasswordOnBean as given, beside the code, the timestamp from EncryptionHelper.getDate and the
 * key. The key is EncryptionHelper.md5 of "XGMM" followed by that timestamp, and the Gson JSON
 * goes out through OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.PasswordOnBean;
import com.dorvivia.esh.mvp.contract.PasswordContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 修改密码 (XGMM).
 */
public class PasswordModel implements PasswordContract.Model {

    Gson mGson = new Gson();

    @Override
    public void editPsw(String pCustID, String pOldPassword, String pNewPassword, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("XGMM" + timestamp);
            PasswordOnBean mBean = new PasswordOnBean("XGMM", transKey, timestamp, pCustID, pOldPassword, pNewPassword);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
