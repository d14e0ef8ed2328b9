/*
 * Two signed requests for changing the number: FSYZM sends a code, and XGSJH makes the change with
 * the number and the code the user entered. Each hashes its code followed by a fresh timestamp
 * with EncryptionHelper.md5 into the key. The calls share only the Gson instance, so pairing the
 * number with its code is left to the caller.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.PhoneOnBean;
import com.dorvivia.esh.bean.SendYzmOnBean;
import com.dorvivia.esh.mvp.contract.Phone1Contract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 修改手机号: the SMS code to the new number (FSYZM, as RegisterModel sends it), then the change
 * itself (XGSJH).
 */
public class Phone1Model implements Phone1Contract.Model {

    Gson mGson = new Gson();

    @Override
    public void sendRandom(String phone, String type, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("FSYZM" + timestamp);
            // The last argument is the fixed string "0"; only phone and type come from the caller.
            SendYzmOnBean mBean = new SendYzmOnBean("FSYZM", transKey, timestamp, phone, type, "0");
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void edit(String pCustID, String pPhoneNumber, String pCode, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("XGSJH" + timestamp);
            PhoneOnBean mBean = new PhoneOnBean("XGSJH", transKey, timestamp, pCustID, pPhoneNumber, pCode);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
