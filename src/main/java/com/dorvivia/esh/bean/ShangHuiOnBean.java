/*
 * Request fields that name a team by pTeamID and the user pCustID asking about it, plus the shared
 * TransType, TransKey and TrasnTimeSpan header. phoneType stays "android" because the constructor
 * never sets it.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 商会信息Bean
 *
 */
public class ShangHuiOnBean implements Serializable {
    private static final long serialVersionUID = -7236709510764769817L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒

    private String pCustID;//用户ID
    private String pTeamID;//商会ID

    public ShangHuiOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pTeamID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pTeamID = pTeamID;
    }
}
