/*
 * Posts the requests for a Pyq list, dianZan and deletePyq. getPyqList picks between two
 * transaction codes and bean types by a flag, while each of the other methods uses one code. All
 * of them derive the key as the MD5 of code plus timestamp, serialize with the shared Gson and
 * post with the caller's HttpCallback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.FindPyqOnBean;
import com.dorvivia.esh.bean.MyPyqOnBean;
import com.dorvivia.esh.bean.ScPyqOnBean;
import com.dorvivia.esh.bean.ZanOnBean;
import com.dorvivia.esh.mvp.contract.FindPyqContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class FindPyqModel implements FindPyqContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getPyqList(String pCustID, String pageIndex, boolean pIsFragment, HttpCallback pCallback) {
        try {
            String mStr;
            // The timestamp is taken before the branch so that both request forms use it for the
            // key and the bean alike.
            long timestamp = EncryptionHelper.getDate();
            // When pIsFragment is true the request is a FindPyqOnBean under "PYQLB". Otherwise it
            // is a MyPyqOnBean under "CKTRPYQ" whose extra field is filled with pCustID again, so
            // the same ID appears twice in that body.
            if (pIsFragment) {
                String transType = "PYQLB" + timestamp;
                String transKey = EncryptionHelper.md5(transType);
                FindPyqOnBean mBean = new FindPyqOnBean("PYQLB", transKey,
                        timestamp, pCustID, pageIndex);
                mStr = mGson.toJson(mBean);
            } else {
                String transType = "CKTRPYQ" + timestamp;
                String transKey = EncryptionHelper.md5(transType);
                MyPyqOnBean mBean = new MyPyqOnBean("CKTRPYQ", transKey,
                        timestamp, pCustID, pageIndex, pCustID);
                mStr = mGson.toJson(mBean);
            }
            // mStr is assigned on both branches, so exactly one JSON body is posted per call.
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void dianZan(String pCustID, String pCircleID, String pType, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "DZCL" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            ZanOnBean mBean = new ZanOnBean("DZCL", transKey, timestamp,
                    pCustID, pCircleID, pType);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deletePyq(String pCustID, String pCircleID, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SCPYQ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            ScPyqOnBean mBean = new ScPyqOnBean("SCPYQ", transKey, timestamp,
                    pCustID, pCircleID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
