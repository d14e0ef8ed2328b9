/*
 * Request fields for a page of members of team pTeamID as seen by pCustID. Everything except
 * phoneType, which is fixed at "android", comes from the constructor.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ShMemberOnBean implements Serializable {
    private static final long serialVersionUID = 8706386651073200586L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒

    private String pCustID;//用户ID
    private String pTeamID;//商会ID
    /**
     * pageIndex is a String, so the page number is passed as text such as "1".
     */
    private String pageIndex;

    public ShMemberOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pTeamID, String pageIndex) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pTeamID = pTeamID;
        this.pageIndex = pageIndex;
    }
}
