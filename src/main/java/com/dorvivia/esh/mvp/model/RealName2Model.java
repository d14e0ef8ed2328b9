/*
 * Sends two kinds of JSON request: a single image upload under "SCTP" and a submission under
 * "SQSMRZ" with a name, an ID card number and two image values. Both methods share one Gson and
 * follow the same steps. They read a long from getDate and prefix it with the code. They hash that
 * string with EncryptionHelper.md5 for the key. They put the code, key, long and arguments in a
 * bean and post its JSON through OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.RealNameOnBean;
import com.dorvivia.esh.bean.UpImgOnBean;
import com.dorvivia.esh.mvp.contract.RealName2Contract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class RealName2Model implements RealName2Contract.Model {

    private Gson mGson;

    public RealName2Model() {
        mGson = new Gson();
    }

    @Override
    public void upSingleImg(String pCustID, String pImageBuf, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SCTP" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // The image is passed as the string pImageBuf and is placed in the bean unchanged.
            UpImgOnBean mBean = new UpImgOnBean("SCTP", TransKey, TransType1, pCustID, pImageBuf);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commit(String pCustID, String pRealName, String pIDCardNO, String pIDImage1, String pIDImage2, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SQSMRZ" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pIDImage1 and pIDImage2 go into the bean in the order given, so swapping the
            // arguments swaps them in the JSON.
            RealNameOnBean mBean = new RealNameOnBean("SQSMRZ", TransKey, TransType1, pCustID,
                    pRealName, pIDCardNO, pIDImage1, pIDImage2);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
