package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NearPeopleOnBean;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.bean.VersionCheckOnBean;
import com.dorvivia.esh.mvp.contract.MainContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * Requests of the main screen: the user's info (HQYHXX), the version check (BBJC) and the unread
 * counts (HQWDXX).
 */
public class MainModel implements MainContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getInfo(String pCustID, HttpCallback callback) {
        try {
            long transType1 = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("HQYHXX" + transType1);
            NoParaOnBean mBean = new NoParaOnBean("HQYHXX", transKey, transType1, pCustID);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkVersion(HttpCallback callback) {
        try {
            long transType1 = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("BBJC" + transType1);
            VersionCheckOnBean mBean = new VersionCheckOnBean("BBJC", transKey, transType1, "2", "0");
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUnReadNo(String pCustID, String pLongitude, String pLatitude, HttpCallback callback) {
        try {
            long transType1 = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("HQWDXX" + transType1);
            NearPeopleOnBean mBean = new NearPeopleOnBean("HQWDXX", transKey, transType1, pCustID, pLongitude, pLatitude);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
