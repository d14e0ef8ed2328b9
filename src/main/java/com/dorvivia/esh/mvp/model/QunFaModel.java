/*
 * Posts one "TJTZ" request carrying a team ID, title, content, a start and end time and a member
 * ID string. Its key is EncryptionHelper.md5 of the code plus the long from getDate. The bean is
 * serialized by Gson and posted with the caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.QunFaOnBean;
import com.dorvivia.esh.mvp.contract.QunFaContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class QunFaModel implements QunFaContract.Model {

    Gson mGson = new Gson();

    @Override
    public void tongZhi(String pCustId, String pTeamID, String pTitle, String pContent, String pStartTime, String pEndTime, String pMemberIDs, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "TJTZ" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pMemberIDs is sent as one string, exactly as the caller built it.
            QunFaOnBean mBean = new QunFaOnBean("TJTZ", TransKey, TransType1, pCustId, pTeamID, pTitle, pContent, pStartTime, pEndTime, pMemberIDs);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
