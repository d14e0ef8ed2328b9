/*
 * Pairs the requesting customer's id with a second customer id, pHelpCustID, and the caller's
 * transaction type, key and timestamp; both ids are Strings, so swapping them in the constructor
 * call still compiles.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class FpDdDetailOnBean implements Serializable {


    private static final long serialVersionUID = -7822761205323115578L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pHelpCustID;//客户id

    public FpDdDetailOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pHelpCustID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pHelpCustID = pHelpCustID;
    }
}
