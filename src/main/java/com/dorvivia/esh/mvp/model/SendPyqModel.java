/*
 * Sends a post ("FBPYQ") with type, content and an images string, and separately uploads a single
 * image ("SCTP"). Both methods append getDate's long to their code and hash it with
 * EncryptionHelper.md5 for the key. They put code, key, long and arguments in a bean and post its
 * Gson JSON via OkHttp.post. Exceptions are printed and not rethrown.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.SendPyqOnBean;
import com.dorvivia.esh.bean.UpImgOnBean;
import com.dorvivia.esh.mvp.contract.SendPyqContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class SendPyqModel implements SendPyqContract.Model {

    private Gson mGson;

    public SendPyqModel() {
        mGson = new Gson();
    }

    @Override
    public void sendPyq(String pCustID, int pType, String pContent, String pImages, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "FBPYQ" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pType+"" turns the int into its decimal text, for example 2 into "2", so the bean
            // receives a String.
            SendPyqOnBean mBean = new SendPyqOnBean("FBPYQ",TransKey,TransType1,pCustID,pType+"",pContent,pImages);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upSingleImg(String pCustID, String pImageBuf, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SCTP" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // The upload request has the same code and bean as RealName2Model.upSingleImg.
            UpImgOnBean mBean = new UpImgOnBean("SCTP", TransKey, TransType1, pCustID, pImageBuf);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
