/*
 * Builds and posts four JSON requests: a detail fetch, a comment post, a comment delete and
 * dianZan. Each method runs the same steps. It reads a long from EncryptionHelper.getDate and
 * appends it to a fixed code. It takes the key from EncryptionHelper.md5 on that string. It puts
 * the code, key, long and the caller's arguments into a bean. It serializes the bean with the
 * shared Gson and passes the JSON and the callback to OkHttp.post. The methods are void, so the
 * caller sees nothing here beyond what OkHttp.post does with the callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.DelCommentOnBean;
import com.dorvivia.esh.bean.PyqCommentOnBean;
import com.dorvivia.esh.bean.PyqDetailOnBean;
import com.dorvivia.esh.bean.ZanOnBean;
import com.dorvivia.esh.mvp.contract.PyqDetailContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class PyqDetailModel implements PyqDetailContract.Model {

    /**
     * A single Gson instance is shared by all four methods and is used only to serialize beans.
     */
    Gson mGson = new Gson();

    @Override
    public void getPyqDetail(String pCustID, String pArticleID, String pageIndex, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            // For example, if getDate returns 123, the string hashed is "PYQXQ123". The same 123
            // is also put into the bean beside the plain code.
            String TransType = "PYQXQ" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            PyqDetailOnBean mBean = new PyqDetailOnBean("PYQXQ", TransKey, TransType1, pCustID, pArticleID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void senPyqComment(String pCustID, String pContent, String pCircleID, String pRelateCustID, String pBaseCommentID, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "FBPYQPL" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            PyqCommentOnBean mBean = new PyqCommentOnBean("FBPYQPL", TransKey, TransType1, pCustID, pContent, pCircleID, pRelateCustID, pBaseCommentID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteComment(String pCustID, String pCommentID, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SCPYQPL" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // The code "SCPYQPL" both prefixes the hashed string and leads the bean, so the two
            // must be changed together.
            DelCommentOnBean mBean = new DelCommentOnBean("SCPYQPL", TransKey, TransType1, pCustID, pCommentID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dianZan(String pCustID, String pCircleID, String pType, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "DZCL" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            ZanOnBean mBean = new ZanOnBean("DZCL", TransKey, TransType1, pCustID, pCircleID, pType);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
