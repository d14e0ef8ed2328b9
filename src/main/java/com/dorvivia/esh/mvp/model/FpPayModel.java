/*
 * Sends the payment page's three requests: address list, placing an order and fetching payment
 * data for an order. Each builds its key from the code and one timestamp and wraps everything in a
 * request bean. It then serializes the bean with the shared Gson and posts it, with replies going
 * to the callback.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.FpXiaDanOnBean;
import com.dorvivia.esh.bean.NoParaOnBean;
import com.dorvivia.esh.bean.ZfbPayOnBean;
import com.dorvivia.esh.mvp.contract.FpPayContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

/**
 * 扶贫支付：收货地址列表（SHDZLB）、下单（FPXD）、支付宝支付信息（ZFBZF）
 */
public class FpPayModel implements FpPayContract.Model {

    Gson mGson = new Gson();

    @Override
    public void getAddress(String pCustId, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "SHDZLB" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // This is the same request the address screen sends, built the same way.
            NoParaOnBean mBean = new NoParaOnBean("SHDZLB", transKey, timestamp, pCustId);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void xiaDan(String pCustID, String pItemID, String pMoney, String pAddressID, String pGiftID,
                       String pGiftCount, String pRemark, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "FPXD" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // Arguments go to FpXiaDanOnBean in the order received; pMoney and pGiftCount stay
            // strings, so no number check happens here.
            FpXiaDanOnBean mBean = new FpXiaDanOnBean("FPXD", transKey, timestamp, pCustID, pItemID, pMoney,
                    pAddressID, pGiftID, pGiftCount, pRemark);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getZfbInfo(String pCustId, String pOrderMoney, String pOrderNo, String pOrderType, HttpCallback callback) {
        try {
            long timestamp = EncryptionHelper.getDate();
            String transType = "ZFBZF" + timestamp;
            String transKey = EncryptionHelper.md5(transType);
            // The order's number, type and amount pass through unchanged as strings.
            ZfbPayOnBean mBean = new ZfbPayOnBean("ZFBZF", transKey, timestamp, pCustId, pOrderMoney, pOrderNo, pOrderType);
            String mStr = mGson.toJson(mBean);
            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
