/*
 * Builds and posts the JSON requests for saving an address. Each call reads a timestamp and
 * derives a key as the MD5 of the transaction code joined to that timestamp. It packs the code,
 * key, timestamp and address fields into an AddAdressOnBean, serializes the bean with the shared
 * Gson, and hands the string to OkHttp.post together with the caller's HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.AddAdressOnBean;
import com.dorvivia.esh.mvp.contract.AddEditAddressContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class AddEditAddressModel implements AddEditAddressContract.Model {
    /**
     * One Gson instance per model, reused for every request this model serializes.
     */
    Gson mGson = new Gson();

    @Override
    public void getAddAddress(String pCustID, String pAddressID, String pName, String pPhoneNumber,
                              String pAreaCode, String pDetailAddress, String pIsDefault, HttpCallback pCallback) {
        try {
            // The timestamp is read once so the same value goes into both the hashed string and
            // the bean; for example, timestamp 12345 gives the hashed string "TJSHDZ12345".
            long timestamp = EncryptionHelper.getDate();
            String transType = "TJSHDZ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            AddAdressOnBean mBean = new AddAdressOnBean("TJSHDZ", transKey, timestamp,
                    pCustID, pAddressID, pName, pPhoneNumber, pAreaCode, pDetailAddress, pIsDefault);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void editAdress(String pCustID, String pAddressID, String pName, String pPhoneNumber,
                           String pAreaCode, String pDetailAddress, String pIsDefault, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "TJSHDZ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            AddAdressOnBean mBean = new AddAdressOnBean("TJSHDZ", transKey, timestamp,
                    pCustID, pAddressID, pName, pPhoneNumber, pAreaCode, pDetailAddress, pIsDefault);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
