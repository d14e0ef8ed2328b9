/*
 * Posts a paged list request filtered by pTypeID. The code "FPXMLB" joined to the timestamp is
 * MD5-hashed into the key, and an FpListOnBean carrying the code, key, timestamp, customer ID,
 * pTypeID and pageIndex is serialized with Gson and sent via OkHttp.post to the given
 * HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.FpListOnBean;
import com.dorvivia.esh.mvp.contract.FpFenLeiContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FpFenLeiModel implements FpFenLeiContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pTypeID, String pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FPXMLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            FpListOnBean mBean = new FpListOnBean("FPXMLB", transKey, timestamp,
                    pCustId, pTypeID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
