/*
 * Names one address id and its customer id plus the caller's transaction type, key and timestamp;
 * the values are fixed in the constructor, phoneType stays "android", and there are no getters or
 * setters.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class DeleteAdressOnBean implements Serializable{

    private static final long serialVersionUID = 6483830143737897416L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pAddressID;//地址id

    public DeleteAdressOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pAddressID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pAddressID = pAddressID;
    }
}
