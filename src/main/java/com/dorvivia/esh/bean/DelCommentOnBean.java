/*
 * Identifies one comment by id for a given customer, with the caller's transaction type, key and
 * timestamp, all set at construction; phoneType is preset to "android" and there are no accessors.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class DelCommentOnBean implements Serializable {


    private static final long serialVersionUID = 4571683265684666616L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pCommentID;//评论id

    public DelCommentOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pCommentID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pCommentID = pCommentID;
    }
}
