/*
 * Posts one page of the user's joined-project list. The code and a single timestamp are hashed
 * into the key. Together with the customer id and page index, they form the bean that Gson turns
 * into the posted JSON.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.mvp.contract.FpRecordContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 我参与的扶贫项目（WDCYFPXMLB），分页
 */
public class FpRecordModel implements FpRecordContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, String pageIndex, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "WDCYFPXMLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // pageIndex is sent as given, so the caller does the page counting.
            NoParaPullOnBean mBean = new NoParaPullOnBean("WDCYFPXMLB", transKey, timestamp, pCustId, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
