/*
 * Posts two signed list requests: a team's member list (SHCYLB) and the friend list (HYLB). Both
 * use a fresh timestamp from EncryptionHelper.getDate and an EncryptionHelper.md5 key over the
 * code plus that timestamp. Each builds a bean and posts its Gson body with the caller's callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.MyFriendsOnBean;
import com.dorvivia.esh.bean.ShMemberOnBean;
import com.dorvivia.esh.mvp.contract.MyFriendsContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 我的好友：HYLB；商会成员：SHCYLB
 */
public class MyFriendsModel implements MyFriendsContract.Model {

    Gson mGson = new Gson();

    /**
     * 商会成员列表（领导 leadList + 会员 memberList）
     */
    @Override
    public void getShangHuiList(String pCustID, String pTeamID, String pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SHCYLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // This list takes its page index as a String, while getMailList takes an int; each
            // bean receives the type its caller passes.
            ShMemberOnBean mBean = new ShMemberOnBean("SHCYLB", transKey, timestamp,
                    pCustID, pTeamID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 好友列表，pageIndex 为 int
     */
    @Override
    public void getMailList(String pCustID, int pageIndex, HttpCallback pCallback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "HYLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The int pageIndex is handed to MyFriendsOnBean as is; page 2 stays the number 2
            // here.
            MyFriendsOnBean mBean = new MyFriendsOnBean("HYLB", transKey, timestamp,
                    pCustID, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, pCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
