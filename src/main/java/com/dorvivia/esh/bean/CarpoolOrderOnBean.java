/*
 * Builds a paged request for one customer, with pageIndex passed as text alongside the customer id
 * and the caller's transaction type, key and timestamp, all set in the constructor; phoneType
 * stays "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class CarpoolOrderOnBean implements Serializable {
    private static final long serialVersionUID = 7926634395754735153L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pageIndex;//第几页

    public CarpoolOrderOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pageIndex) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pageIndex = pageIndex;
    }
}
