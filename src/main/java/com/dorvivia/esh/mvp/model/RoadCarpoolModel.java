/*
 * Posts one "PCLB" request filtered by a start area code and address, a destination area code and
 * address, and a time window. The key is EncryptionHelper.md5 of the code with getDate's long
 * appended. That long and the key are placed in the bean, which Gson serializes for OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.PclbOnBean;
import com.dorvivia.esh.mvp.contract.RoadCarpoolContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class RoadCarpoolModel implements RoadCarpoolContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getList(String pCustID, String pOutAreaCode, String pOutAddressDetail, String pGoAreaCode, String pGoAddressDetail, String pStartTime, String pEndTime, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "PCLB" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // Every filter is a String, so the compiler won't catch a swapped argument. The order
            // must match the PclbOnBean constructor.
            PclbOnBean mBean = new PclbOnBean("PCLB", TransKey, TransType1, pCustID, pOutAreaCode, pOutAddressDetail, pGoAreaCode, pGoAddressDetail, pStartTime, pEndTime);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
