/*
 * Posts three signed requests for the card screen: a head image (SCTX), a single image (SCTP) and
 * the card's text fields (XGYHXX). Each takes a fresh timestamp from EncryptionHelper.getDate and
 * hashes the code followed by it with EncryptionHelper.md5 into the key. It wraps code, key,
 * timestamp and the caller's values in its bean and posts the Gson JSON through OkHttp. The calls
 * are independent; none reads what another returned.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.UpImgOnBean;
import com.dorvivia.esh.bean.UploadOnHead;
import com.dorvivia.esh.bean.XiuGaiOnBean;
import com.dorvivia.esh.mvp.contract.MyBusinessCardContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 我的名片: image upload (SCTP), head icon (SCTX) and the card fields (XGYHXX).
 */
public class MyBusinessCardModel implements MyBusinessCardContract.Model {

    Gson mGson = new Gson();

    @Override
    public void commitHeadIcon(String pCustID, String pHeadImage, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("SCTX" + timestamp);
            // The head image string is passed on as given; this method neither encodes nor resizes
            // it.
            UploadOnHead mBean = new UploadOnHead("SCTX", transKey, timestamp, pCustID, pHeadImage);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upSingleImg(String pCustID, String pImageBuf, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("SCTP" + timestamp);
            // Like the head image, the image buffer goes into the UpImgOnBean untouched.
            UpImgOnBean mBean = new UpImgOnBean("SCTP", transKey, timestamp, pCustID, pImageBuf);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mobile number goes in pShowPhone's place, as the presenter passes it.
     */
    @Override
    public void getXiuGaiInfo(String pCustID, String pName, String pSex, String pDeclaration, String pPoliticalStatus,
                              String pShowPhone, String pTelephone, String pEmail, String pCompany, String pPost,
                              String pCompanyAddress, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("XGYHXX" + timestamp);
            // The eleven caller values go in the same positional order as the parameters. They are
            // all Strings, so swapping two adjacent ones here would send each under the other's
            // field without any compile error.
            XiuGaiOnBean mBean = new XiuGaiOnBean("XGYHXX", transKey, timestamp, pCustID, pName, pSex, pDeclaration,
                    pPoliticalStatus, pShowPhone, pTelephone, pEmail, pCompany, pPost, pCompanyAddress);
            OkHttp.post(mGson.toJson(mBean), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
