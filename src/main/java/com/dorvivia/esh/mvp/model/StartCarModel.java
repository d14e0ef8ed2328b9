/*
 * Posts one "FBPC" request with start and destination areas and addresses, a time window, a people
 * count, a car type, a contact, a phone number and a remark. The key is EncryptionHelper.md5 of
 * the code plus getDate's long. The bean is serialized by Gson and posted through OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.PingCheOnBean;
import com.dorvivia.esh.mvp.contract.StartCarContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class StartCarModel implements StartCarContract.Model {

    private Gson mGson;

    public StartCarModel() {
        mGson = new Gson();
    }

    @Override
    public void pingChe(String pCustID, String pOutArea, String pOutAddressDetail, String pGoArea, String pGoAddressDetail, String pStartTime, String pEndTime, String pPeopleCount, String pCarType, String pContacts, String pPhoneNumber, String pRemark, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "FBPC" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // The twelve caller values are all Strings and are passed positionally, so their order
            // must match the PingCheOnBean constructor exactly.
            PingCheOnBean mBean = new PingCheOnBean("FBPC", TransKey, TransType1, pCustID, pOutArea, pOutAddressDetail, pGoArea, pGoAddressDetail, pStartTime, pEndTime, pPeopleCount, pCarType, pContacts, pPhoneNumber, pRemark);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
