/*
 * Posts the requests behind item details: paged details, sending a comment, a shouCang call on an
 * object and the list of item people. Each method MD5-hashes its own code followed by the
 * timestamp into the key, fills a matching bean, serializes it with the shared Gson and posts it
 * with the caller's HttpCallback. Exceptions are printed and swallowed.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.FpCommentOnBean;
import com.dorvivia.esh.bean.FpDetailOnBean;
import com.dorvivia.esh.bean.ItemIdIndexOnBean;
import com.dorvivia.esh.bean.ShouCangOnBean;
import com.dorvivia.esh.mvp.contract.FpDetailContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FpDetailModel implements FpDetailContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getDetail(String pCustId, String pItemID, String pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FPXMXQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            FpDetailOnBean mBean = new FpDetailOnBean("FPXMXQ", transKey, timestamp,
                    pCustId, pItemID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void sendPingLun(String pCustId, String pContent, String pItemID,
                            String pRelateCustID, String pBaseCommentID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FPFBPL" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            FpCommentOnBean mBean = new FpCommentOnBean("FPFBPL", transKey, timestamp,
                    pCustId, pContent, pItemID, pRelateCustID, pBaseCommentID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void shouCang(String pCustId, String pObjectID, String pType,
                         HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SCXM" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            ShouCangOnBean mBean = new ShouCangOnBean("SCXM", transKey, timestamp,
                    pCustId, pObjectID, pType);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getPeople(String pCustId, String pItemID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "XMCYRY" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The last argument is fixed at "1", so this call always sends the same value in that
            // slot, whatever the caller.
            ItemIdIndexOnBean mBean = new ItemIdIndexOnBean("XMCYRY", transKey, timestamp,
                    pCustId, pItemID, "1");
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
