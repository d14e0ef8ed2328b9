package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.mvp.contract.Sh2Contract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * Posts one "HQDFSHLB" request carrying only the caller's ID. Its key is EncryptionHelper.md5 of
 * the code followed by getDate's long. The bean, with that long, is serialized by Gson and handed
 * to OkHttp.post with the callback.
 */
public class Sh2Model implements Sh2Contract.Model {

    Gson mGson = new Gson();

    @Override
    public void getList(String pCustId, HttpCallback callback) {

        try {
            long TransType1 = EncryptionHelper.getDate();

            String TransType = "HQDFSHLB" + TransType1;

            String TransKey = EncryptionHelper.md5(TransType);


            // NoParaOnBean holds only the code, key, long and customer ID.
            NoParaOnBean mBean = new NoParaOnBean("HQDFSHLB", TransKey, TransType1, pCustId);

            String mStr = mGson.toJson(mBean);

            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
