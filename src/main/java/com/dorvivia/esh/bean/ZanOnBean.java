/*
 * Request fields for liking object pObjectID of kind pType on behalf of pCustID; phoneType stays
 * "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ZanOnBean implements Serializable {
    private static final long serialVersionUID = -8344813847178493689L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID(加密参数)
    private String pObjectID;//点赞对象所属ID
    private String pType;//点赞类型(1:商会动态,2:朋友圈)

    /**
     * The pCircleID argument is stored in pObjectID, so it carries the target's id for either like
     * type, not only for a friends-circle post.
     */
    public ZanOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pCircleID, String pType) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pObjectID = pCircleID;
        this.pType = pType;
    }
}
