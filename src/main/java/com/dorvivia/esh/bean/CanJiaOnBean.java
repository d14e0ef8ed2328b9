/*
 * Packs a customer id and an item id with the caller's transaction type, key and timestamp into
 * one serializable request object, with phoneType preset to "android" and no accessors.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class CanJiaOnBean implements Serializable{

    private static final long serialVersionUID = -6060973359156220782L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pItemID;//商品id

    public CanJiaOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pItemID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pItemID = pItemID;
    }
}
