/*
 * Sends the address list, delete and set-default requests. Each method stamps the time and hashes
 * the transaction code joined with that stamp into a key. It puts code, key, stamp and ids into a
 * request bean, turns it into JSON with the shared Gson and posts it, with the reply going to the
 * caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.DefaultAdressOnBean;
import com.dorvivia.esh.bean.DeleteAdressOnBean;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.mvp.contract.ChooseAddressContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 收货地址：列表（SHDZLB）、删除（SCSHDZ）、设为默认（SZMRDZ）
 */
public class ChooseAddressModel implements ChooseAddressContract.Model {

    /**
     * One Gson instance serves all three methods.
     */
    Gson mGson = new Gson();

    @Override
    public void getAddress(String pCustId, HttpCallback callback) {
        try {
            // The same timestamp goes into both the hashed text and the bean, so key and stamp
            // agree; for example, code SHDZLB and stamp t give EncryptionHelper.md5 of "SHDZLB"
            // followed by t.
            long timestamp = EncryptionHelper.getDate();
            String transType = "SHDZLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            NoParaOnBean mBean = new NoParaOnBean("SHDZLB", transKey, timestamp, pCustId);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDeletAddress(String pCustId, String pAddressID, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SCSHDZ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            DeleteAdressOnBean mBean = new DeleteAdressOnBean("SCSHDZ", transKey, timestamp, pCustId, pAddressID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDefaultAddress(String pCustId, String pAddressID, String pIsDefault, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SZMRDZ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // pIsDefault passes through unchanged as a string.
            DefaultAdressOnBean mBean = new DefaultAdressOnBean("SZMRDZ", transKey, timestamp, pCustId, pAddressID, pIsDefault);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
