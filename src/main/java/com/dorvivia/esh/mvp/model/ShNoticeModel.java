/*
 * Fetches one page of a list with the "SDTZLB" request. The key is EncryptionHelper.md5 of the
 * code plus getDate's long. A NoParaPullOnBean with code, key, long, caller ID and page index is
 * serialized by Gson and posted with OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.NoParaPullOnBean;
import com.dorvivia.esh.mvp.contract.ShNoticeContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class ShNoticeModel implements ShNoticeContract.Model {

    private Gson mGson;

    public ShNoticeModel() {
        mGson = new Gson();
    }

    @Override
    public void getList(String pCustID, String pageIndex, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SDTZLB" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // Same bean type as ShHuiBaoModel.getList; only the code differs.
            NoParaPullOnBean mBean = new NoParaPullOnBean("SDTZLB", TransKey, TransType1, pCustID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
