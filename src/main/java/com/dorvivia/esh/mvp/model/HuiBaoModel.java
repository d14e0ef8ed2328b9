/*
 * Posts two signed requests: a report (TJHB) and a file upload (SCWJ). Each method takes a fresh
 * timestamp from EncryptionHelper.getDate and hashes the code followed by that timestamp with
 * EncryptionHelper.md5 into the key. It packs code, key, timestamp and the caller's strings into
 * its bean and posts the Gson JSON through OkHttp with the caller's callback. The strings pass
 * through unchanged, so the caller must build the formats described in the method comments.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.HuiBaoOnBean;
import com.dorvivia.esh.bean.ScwjOnBean;
import com.dorvivia.esh.mvp.contract.HuiBaoContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 提交汇报：TJHB；上传附件：SCWJ
 */
public class HuiBaoModel implements HuiBaoContract.Model {

    Gson mGson = new Gson();

    /**
     * pAnnexList 为 "url,大小KB|url,大小KB"，pMemberIDs 为 "id|id"
     */
    @Override
    public void huiBao(String pCustID, String pTeamID, String pContent, String pAnnexList, String pMemberIDs, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "TJHB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The annex and member lists arrive already joined; nothing here splits, counts or
            // checks them before they go into HuiBaoOnBean.
            HuiBaoOnBean mBean = new HuiBaoOnBean("TJHB", transKey, timestamp,
                    pCustID, pTeamID, pContent, pAnnexList, pMemberIDs);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pImageBuf 为文件的 base64，pFileType 为小写后缀
     */
    @Override
    public void upFile(String pCustID, String pImageBuf, String pFileName, String pFileType, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SCWJ" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            ScwjOnBean mBean = new ScwjOnBean("SCWJ", transKey, timestamp,
                    pCustID, pImageBuf, pFileName, pFileType);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
