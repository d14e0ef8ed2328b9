/*
 * Posts one "SCXM" request with the caller's ID, an object ID and a type string. The key is
 * EncryptionHelper.md5 of the code followed by getDate's long. A ShouCangOnBean with those values
 * is serialized by Gson and sent with OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShouCangOnBean;
import com.dorvivia.esh.mvp.contract.WebViewContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class WebViewModel implements WebViewContract.Model {

    Gson mGson = new Gson();

    @Override
    public void shouCang(String pCustId, String pObjectID, String pType, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SCXM" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pType is sent as the String the caller passes, with no check of its value here.
            ShouCangOnBean mBean = new ShouCangOnBean("SCXM", TransKey, TransType1, pCustId, pObjectID, pType);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
