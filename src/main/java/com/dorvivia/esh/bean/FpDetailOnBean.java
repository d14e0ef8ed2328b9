/*
 * Asks for one page of details for an item: the item id, the customer id and the page index travel
 * as text with the caller's transaction type, key and timestamp, all set once, with phoneType
 * fixed to "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class FpDetailOnBean implements Serializable {

    private static final long serialVersionUID = 3388719870194217705L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pItemID;//商品id
    private String pageIndex;//第几页

    public FpDetailOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pItemID, String pageIndex) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pItemID = pItemID;
        this.pageIndex = pageIndex;
    }
}
