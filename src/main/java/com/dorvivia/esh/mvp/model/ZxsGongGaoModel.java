/*
 * Posts a paged list request (region, type, page index) and a detail request for one article id,
 * each under its own transaction code. Both stamp the call with a timestamp and derive the key as
 * the MD5 of the code plus that timestamp. They then serialize the bean with the shared Gson and
 * pass the JSON and callback to OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.WenZhangOnBean;
import com.dorvivia.esh.bean.ZxWzOnBean;
import com.dorvivia.esh.mvp.contract.ZxsGongGaoContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ZxsGongGaoModel implements ZxsGongGaoContract.Model {

    private Gson mGson = new Gson();
    @Override
    public void getInfo(String pCustID, String pRegionID, String pType, String pageIndex, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "CKZXWZ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            ZxWzOnBean mBean = new ZxWzOnBean("CKZXWZ",transKey,timestamp,pCustID,pRegionID,pType,pageIndex);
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
            // The detail code differs from the list code, so each request hashes to a different
            // key even at the same timestamp.
            String transType = "CKZXWZXQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            WenZhangOnBean mBean = new WenZhangOnBean("CKZXWZXQ",transKey,timestamp,pCustID,pArticleID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
