/*
 * Request fields for fetching one report by pReportID on behalf of pCustID. The constructor sets
 * everything except phoneType, which stays "android", and the class exposes no accessors.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ShHuiBaoDetailOnBean implements Serializable {
    private static final long serialVersionUID = 1440658744533222602L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID
    private String pReportID;//汇报ID

    public ShHuiBaoDetailOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pReportID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;

        this.pReportID = pReportID;

    }
}
