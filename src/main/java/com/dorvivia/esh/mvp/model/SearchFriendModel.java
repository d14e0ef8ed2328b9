/*
 * Posts one "SSHY" request with the caller's ID, a name to search and a page number. The key is
 * EncryptionHelper.md5 on the code plus getDate's long. The bean, holding that long too, is
 * serialized by Gson and sent with OkHttp.post.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.SearchFriendOnBean;
import com.dorvivia.esh.mvp.contract.SearchFriendContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class SearchFriendModel implements SearchFriendContract.Model {

    Gson mGson = new Gson();

    @Override
    public void searchFriend(String pCustID, String pName, int pageIndex, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();
            String TransType = "SSHY" + TransType1;
            String TransKey = EncryptionHelper.md5(TransType);
            // pageIndex stays an int here and goes into the bean unconverted.
            SearchFriendOnBean mBean = new SearchFriendOnBean("SSHY", TransKey, TransType1, pCustID, pName, pageIndex);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
