/*
 * Sends one JSON request under the code "CXTRXX" with the caller's ID and a second ID,
 * pLookCustID. The key comes from EncryptionHelper.md5 on the code followed by the long from
 * EncryptionHelper.getDate. The key and that long go into the bean, which Gson turns into the body
 * for OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.OtherInfoOnBean;
import com.dorvivia.esh.mvp.contract.QRCodeContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class QRCodeModel implements QRCodeContract.Model {

    private Gson mGson;

    public QRCodeModel() {
        mGson = new Gson();
    }

    @Override
    public void getOtherInfo(String pCustID, String pLookCustID, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "CXTRXX" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            OtherInfoOnBean mBean = new OtherInfoOnBean("CXTRXX", TransKey, TransType1, pCustID, pLookCustID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
