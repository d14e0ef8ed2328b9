/*
 * Sends several article ids as a single String, pNewsIDs, so the caller has to join them in
 * whatever format the receiver expects; the customer id and the transaction type, key and
 * timestamp are set alongside it in the constructor.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class DeleteNoticeOnBean implements Serializable {

    private static final long serialVersionUID = -7448462701901430321L;
    private String phoneType = "android";
    private String TransType;//接口标识码
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pNewsIDs;//文章id列表

    public DeleteNoticeOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pNewsIDs) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pNewsIDs = pNewsIDs;
    }
}
