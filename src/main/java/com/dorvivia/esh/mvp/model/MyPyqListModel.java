/*
 * Posts the signed CKTRPYQ request for another user's circle list, paged by pageIndex. Its key is
 * EncryptionHelper.md5 of "CKTRPYQ" followed by the timestamp from EncryptionHelper.getDate.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.MyPyqOnBean;
import com.dorvivia.esh.mvp.contract.MyPyqListContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 他人的朋友圈列表：CKTRPYQ
 */
public class MyPyqListModel implements MyPyqListContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getPyqList(String pCustID, String pLookCustID, String pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "CKTRPYQ" + timestamp;
            // The same timestamp goes into the bean, so the key matches the timestamp beside it;
            // for 12345 the key is md5 of "CKTRPYQ12345".
            String transKey = EncryptionHelper.md5(transType);
            // MyPyqOnBean 的参数顺序为 pageIndex, pLookCustID
            MyPyqOnBean mBean = new MyPyqOnBean("CKTRPYQ", transKey, timestamp,
                    pCustID, pageIndex, pLookCustID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
