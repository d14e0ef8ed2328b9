/*
 * Requests one record with the "HQSHZL" code for a customer and team ID. The key is
 * EncryptionHelper.md5 of the code plus getDate's long. A ShangHuiOnBean with these values is
 * serialized by Gson and posted via OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.ShangHuiOnBean;
import com.dorvivia.esh.mvp.contract.ShZiNiaoContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ShZiNiaoModel implements ShZiNiaoContract.Model {

    private Gson mGson;

    public ShZiNiaoModel() {
        mGson = new Gson();
    }

    @Override
    public void getInfo(String pCustId, String pTeamID, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "HQSHZL" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // ShangHuiModel builds the same bean type with the code "HQSHXX", so the code string
            // is what sets the two requests apart.
            ShangHuiOnBean mBean = new ShangHuiOnBean("HQSHZL", TransKey, TransType1, pCustId, pTeamID);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
