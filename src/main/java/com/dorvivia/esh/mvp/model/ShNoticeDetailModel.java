/*
 * Fetches one detail record and chooses the request from the type argument. Type 1 sends "TZXQ" in
 * a ShNoticeDetailOnBean, and type 2 sends "HBXQ" in a ShHuiBaoDetailOnBean. Both carry the same
 * caller and pNoticeID. Either branch hashes the code plus getDate's long with
 * EncryptionHelper.md5 for the key and posts the bean's Gson JSON through OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShHuiBaoDetailOnBean;
import com.dorvivia.esh.bean.ShNoticeDetailOnBean;
import com.dorvivia.esh.mvp.contract.ShNoticeDetailContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ShNoticeDetailModel implements ShNoticeDetailContract.Model {

    private Gson mGson;

    public ShNoticeDetailModel() {
        mGson = new Gson();
    }

    @Override
    public void getDetail(String pCustID, String pNoticeID, int type, HttpCallback callback) {
        try {
            // The long is read before the branch, so getDate runs even when no request is sent.
            long TransType1 = EncryptionHelper.getDate();
            // Any type other than 1 or 2 builds no request, and the callback is never handed to
            // OkHttp.post.
            if (type == 1) {
                String TransType = "TZXQ" + TransType1;
                String TransKey = EncryptionHelper.md5(TransType);
                ShNoticeDetailOnBean mBean = new ShNoticeDetailOnBean("TZXQ", TransKey, TransType1, pCustID, pNoticeID);
                String mStr = mGson.toJson(mBean);
                OkHttp.post(mStr, callback);
            } else if (type == 2) {
                String TransType = "HBXQ" + TransType1;
                String TransKey = EncryptionHelper.md5(TransType);
                ShHuiBaoDetailOnBean mBean = new ShHuiBaoDetailOnBean("HBXQ", TransKey, TransType1, pCustID, pNoticeID);
                String mStr = mGson.toJson(mBean);
                OkHttp.post(mStr, callback);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
