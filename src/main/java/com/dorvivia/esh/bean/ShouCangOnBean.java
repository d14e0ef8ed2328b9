/*
 * Request fields that mark content pObjectID of kind pType for user pCustID. The constructor sets
 * each field except phoneType, which stays "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ShouCangOnBean implements Serializable {
    private static final long serialVersionUID = 440140469634175248L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID(加密参数)
    private String pObjectID;//内容ID
    /**
     * pType is a String code, so text such as "2" is passed for a friends-circle item, following
     * the codes listed here.
     */
    private String pType;//内容类型(0:商会动态、1:政策法规、2:朋友圈、3:会报3、通知4、文章)

    public ShouCangOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pObjectID, String pType) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pObjectID = pObjectID;
        this.pType = pType;
    }
}
