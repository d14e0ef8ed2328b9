/*
 * Carries a comment: its text, the item it belongs to, a related customer and the id of the
 * comment being answered, along with the author's customer id and the caller's transaction type,
 * key and timestamp. All are fixed by the constructor, and since all six of its String parameters
 * share one type, callers must keep their order straight.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class  FpCommentOnBean implements Serializable {

    private static final long serialVersionUID = 8725145396828983257L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pContent;//内容
    private String pItemID;//商品id
    private String pRelateCustID;//关联客户id
    private String pBaseCommentID;//回复的评论id

    public FpCommentOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pContent, String pItemID, String pRelateCustID, String pBaseCommentID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pContent = pContent;
        this.pItemID = pItemID;
        this.pRelateCustID = pRelateCustID;
        this.pBaseCommentID = pBaseCommentID;
    }
}
