/*
 * Sends four account requests: sending a code to a phone ("FSYZM"), checking that code ("JYYZM"),
 * registering ("YHZC") and logging in ("YHDL"). Each method reads a long from
 * EncryptionHelper.getDate and appends it to its code. It uses EncryptionHelper.md5 on that string
 * as the key. It places the code, key, long, the arguments and a trailing "0" in a bean. It posts
 * the bean's Gson JSON via OkHttp.post. Errors are printed and not rethrown.
 */
package com.dorvivia.esh.mvp.model;

import com.google.gson.Gson;
import com.dorvivia.esh.bean.CheckRandomOnBean;
import com.dorvivia.esh.bean.LoginOnBean;
import com.dorvivia.esh.bean.RegisterOnBean;
import com.dorvivia.esh.bean.SendYzmOnBean;
import com.dorvivia.esh.mvp.contract.RegisterContract;
import com.dorvivia.esh.utils.EncryptionHelper;
import com.dorvivia.esh.utils.HttpCallback;
import com.dorvivia.esh.utils.OkHttp;

public class RegisterModel implements RegisterContract.Model {

    Gson mGson = new Gson();

    /**
     * 发送随机码
     */
    @Override
    public void sendRandom(String phone, String type, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();

            // Example: with a long of 123, the hashed string is "FSYZM123", while the bean holds
            // "FSYZM" and 123 separately.
            String TransType = "FSYZM" + TransType1;

            String TransKey = EncryptionHelper.md5(TransType);

            // The final "0" is a fixed value. The same constant closes the beans built in
            // checkRandom, register and login.
            SendYzmOnBean mBean = new SendYzmOnBean("FSYZM", TransKey, TransType1, phone, type, "0");

            String mStr = mGson.toJson(mBean);

            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证随机码
     */
    @Override
    public void checkRandom(String phone, String code, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();

            String TransType = "JYYZM" + TransType1;

            String TransKey = EncryptionHelper.md5(TransType);

            CheckRandomOnBean mBean = new CheckRandomOnBean("JYYZM", TransKey, TransType1, phone, code, "0");

            String mStr = mGson.toJson(mBean);

            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    @Override
    public void register(String pName, String pPhoneNumber, String pPassword, String pCode, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();

            String TransType = "YHZC" + TransType1;

            String TransKey = EncryptionHelper.md5(TransType);

            // pPassword is put into the bean as received. This method does no hashing or encoding
            // of it beyond what the bean itself may do.
            RegisterOnBean mBean = new RegisterOnBean("YHZC", TransKey, TransType1,
                    pName,
                    pPhoneNumber,
                    pPassword,
                    pCode,
                    "0"
            );

            String mStr = mGson.toJson(mBean);

            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    @Override
    public void login(String pPhoneNumber, String pPassword, HttpCallback callback) {
        try {
            long TransType1 = EncryptionHelper.getDate();

            String TransType = "YHDL" + TransType1;

            String TransKey = EncryptionHelper.md5(TransType);

            // Login sends only the phone number, the password and the fixed "0" besides the code,
            // key and long.
            LoginOnBean mBean = new LoginOnBean("YHDL", TransKey, TransType1,
                    pPhoneNumber,
                    pPassword,
                    "0"
            );

            String mStr = mGson.toJson(mBean);

            OkHttp.post(mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
