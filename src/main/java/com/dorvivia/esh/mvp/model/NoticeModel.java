/*
 * Posts two signed requests for system notices: a paged list (XTTZLB) and a delete (SCXTTZ). Each
 * is keyed by EncryptionHelper.md5 over the code plus the timestamp from EncryptionHelper.getDate,
 * and the bean also carries that timestamp.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.DeleteNoticeOnBean;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.mvp.contract.NoticeContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 系统通知：分页列表（XTTZLB）和删除通知（SCXTTZ）
 */
public class NoticeModel implements NoticeContract.Model {

    private Gson mGson = new Gson();

    @Override
    public void getNoticeList(String pCustID, int pageIndex, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "XTTZLB" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // TransType1 is the timestamp, passed as the bean's third argument. The int page index
            // becomes text by string concatenation (3 becomes "3"), because NoParaPullOnBean takes
            // a String here.
            NoParaPullOnBean mBean = new NoParaPullOnBean("XTTZLB", TransKey, TransType1, pCustID, "" + pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteNotice(String pCustID, String pNewsIDs, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SCXTTZ" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pNewsIDs is passed on as one string, so joining several ids is left to the caller.
            DeleteNoticeOnBean mBean = new DeleteNoticeOnBean("SCXTTZ", TransKey, TransType1, pCustID, pNewsIDs);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
