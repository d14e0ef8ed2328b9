/*
 * Builds and sends two request bodies in one pattern: each method takes a timestamp, hashes a
 * fixed transaction code joined with that timestamp into a key, and wraps the code, key, timestamp
 * and ids in a bean. The bean is serialized with the shared Gson, and the JSON and the caller's
 * callback go to OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.bean.WenZhangOnBean;
import com.dorvivia.esh.mvp.contract.ZhaoShangContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ZhaoShangModel implements ZhaoShangContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustId, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            // For a timestamp of 123 this is "ZSYZFLXX123". The same timestamp also goes into the
            // bean, so the key and the timestamp stay paired.
            String transType = "ZSYZFLXX" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            NoParaOnBean mBean = new NoParaOnBean("ZSYZFLXX",transKey,timestamp,pCustId);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDetail(String pCustID, String pArticleID, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "ZSYZWZXQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            WenZhangOnBean mBean = new WenZhangOnBean("ZSYZWZXQ",transKey,timestamp,pCustID,pArticleID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
