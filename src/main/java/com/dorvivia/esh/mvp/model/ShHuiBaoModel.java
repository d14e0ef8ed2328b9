package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.mvp.contract.ShHuiBaoContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * Fetches one page of a list with the "SDHBLB" request. The key is EncryptionHelper.md5 of the
 * code plus getDate's long. A NoParaPullOnBean holding the code, key, long, caller ID and page
 * index is serialized by Gson and posted with OkHttp.post.
 */
public class ShHuiBaoModel implements ShHuiBaoContract.Model {

    private Gson mGson;

    public ShHuiBaoModel() {
        mGson = new Gson();
    }

    @Override
    public void getList(String pCustID, String pageIndex, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SDHBLB" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pageIndex arrives as a String and is sent unchanged.
            NoParaPullOnBean mBean = new NoParaPullOnBean("SDHBLB", TransKey, TransType1, pCustID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
