/*
 * Asks for one page, given as text in pageIndex, for a customer, together with the caller's
 * transaction type, key and timestamp; every field is set once in the constructor and phoneType is
 * always "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class FindPyqOnBean implements Serializable {

    private static final long serialVersionUID = 308240540491339003L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pageIndex;//第几页
    public FindPyqOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pageIndex) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pageIndex = pageIndex;
    }
}
