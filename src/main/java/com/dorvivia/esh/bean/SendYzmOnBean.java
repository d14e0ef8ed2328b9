/*
 * Holds the request fields for sending a verification code to pPhone; the constructor sets all of
 * them except phoneType, which defaults to "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class SendYzmOnBean implements Serializable {
    private static final long serialVersionUID = -8519850307490599323L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pPhone;//手机号
    /**
     * pType is a String code, so callers pass text such as "2" for registration rather than a
     * number.
     */
    private String pType;//验证码类型(1:登录,2:注册,3:找密码,4:修改注册手机号)
    private String pCustID;//用户ID(加密参数)

    public SendYzmOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pPhone, String pType, String pCustID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pPhone = pPhone;
        this.pType = pType;
        this.pCustID = pCustID;
    }
}
