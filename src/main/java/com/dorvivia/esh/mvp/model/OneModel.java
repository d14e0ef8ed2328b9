/*
 * Fetches one page of the home feed with the signed SYXX request and one item's detail with a
 * signed request whose code depends on type. Both take a timestamp from EncryptionHelper.getDate
 * and hash code plus timestamp with EncryptionHelper.md5 into the key. Each then posts a Gson body
 * with the caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.bean.WenZhangOnBean;
import com.dorvivia.esh.mvp.contract.OneContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 首页: "SYXX" returns the banners, the headlines and one page of recommended items; the detail of
 * an item is the region article ("CKZXWZXQ", type 1) or the investment article ("ZSYZWZXQ", type 2).
 */
public class OneModel implements OneContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustID, String pageIndex, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SYXX" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The page index is a String here and reaches the bean unchanged.
            NoParaPullOnBean mBean = new NoParaPullOnBean("SYXX", transKey, timestamp, pCustID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type 2 selects "ZSYZWZXQ"; every other value falls back to "CKZXWZXQ". The selected
     * code is used for both the key and the bean, so the two always agree.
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
