/*
 * Pages the signed WDSC list and fetches the signed detail of one entry. Each request is built
 * from a timestamp, an md5 key over the code plus that timestamp, and a bean whose Gson body is
 * posted with the caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.bean.WenZhangOnBean;
import com.dorvivia.esh.mvp.contract.MyShoCangContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 我的收藏: "WDSC" pages what "SCXM" collected; the detail of one is asked for as on the home page.
 */
public class MyShoCangModel implements MyShoCangContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getList(String pCustID, String pageIndex, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "WDSC" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // pageIndex arrives as a String and goes into NoParaPullOnBean unchanged.
            NoParaPullOnBean mBean = new NoParaPullOnBean("WDSC", transKey, timestamp, pCustID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any type other than 2, such as 0, 1 or 3, selects "CKZXWZXQ". The chosen code then drives
     * both the key and the bean, so type 2 with timestamp 12345 hashes "ZSYZWZXQ12345".
     */
    @Override
    public void getDetail(String pCustID, String pArticleID, int type, HttpCallback callback) {
        try {
            // 1 资讯文章, 2 招商引资文章
            String code = type == 2 ? "ZSYZWZXQ" : "CKZXWZXQ";
            long timestamp = EncryptionHelper.getDate();
            String transType = code + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            WenZhangOnBean mBean = new WenZhangOnBean(code, transKey, timestamp, pCustID, pArticleID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
