/*
 * Packs a phone number and a verification code with the customer id and the caller's transaction
 * type, key and timestamp, all fixed by the constructor; phoneType is always "android" and there
 * are no getters.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class CheckRandomOnBean implements Serializable {

    private static final long serialVersionUID = 1623715135719041559L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pPhone;//电话号码
    private String pCode;//验证码
    private String pCustID;//用户id

    public CheckRandomOnBean(String transType, String transKey, long trasnTimeSpan, String pPhone, String pCode, String pCustID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pPhone = pPhone;
        this.pCode = pCode;
        this.pCustID = pCustID;
    }
}
