/*
 * Sends the signed SYSS title search and, for a chosen hit, a signed detail request. Both follow
 * the same steps: a timestamp, an md5 key over code plus timestamp, a bean, and a Gson body posted
 * with the caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.MainSearchOnBean;
import com.dorvivia.esh.bean.WenZhangOnBean;
import com.dorvivia.esh.mvp.contract.MainSearchContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 首页搜索: "SYSS" searches the titles; the detail of a hit is asked for as on the home page.
 */
public class MainSearchModel implements MainSearchContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getMainSearch(String pCustID, String pTitle, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SYSS" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            MainSearchOnBean mBean = new MainSearchOnBean("SYSS", transKey, timestamp, pCustID, pTitle);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type 2 picks "ZSYZWZXQ"; 1 and any other value, such as 0 or 3, fall through to
     * "CKZXWZXQ".
     */
    @Override
    public void getDetail(String pCustID, String pArticleID, int type, HttpCallback callback) {
        try {
            // 1 资讯文章, 2 招商引资文章
            String code = type == 2 ? "ZSYZWZXQ" : "CKZXWZXQ";
            long timestamp = EncryptionHelper.getDate();
            String transType = code + timestamp;
            // The key is hashed over the chosen code, not a fixed one. With type 2 and timestamp
            // 12345 it is md5 of "ZSYZWZXQ12345", and the bean carries the same code.
            String transKey = EncryptionHelper.md5(transType);
            WenZhangOnBean mBean = new WenZhangOnBean(code, transKey, timestamp, pCustID, pArticleID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
