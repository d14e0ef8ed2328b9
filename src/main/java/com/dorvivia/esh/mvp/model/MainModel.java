/*
 * Holds three signed requests, each built the same way. A timestamp comes from
 * EncryptionHelper.getDate, and the key is EncryptionHelper.md5 of the request code followed by
 * that timestamp. A bean carries code, key and timestamp plus the request's own fields, and its
 * Gson body goes to OkHttp.post with the caller's callback. The methods share only the Gson
 * instance and need no order of calls.
 */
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
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("HQYHXX" + timestamp);
            NoParaOnBean mBean = new NoParaOnBean("HQYHXX", transKey, timestamp, pCustID);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkVersion(HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("BBJC" + timestamp);
            // The version check takes no caller input, and its two trailing strings are fixed.
            // Every call therefore sends the same body apart from timestamp and key.
            VersionCheckOnBean mBean = new VersionCheckOnBean("BBJC", transKey, timestamp, "2", "0");
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUnReadNo(String pCustID, String pLongitude, String pLatitude, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("HQWDXX" + timestamp);
            // Longitude and latitude go in as the caller passed them, as strings in a
            // NearPeopleOnBean; nothing here parses or checks them.
            NearPeopleOnBean mBean = new NearPeopleOnBean("HQWDXX", transKey, timestamp, pCustID, pLongitude, pLatitude);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
