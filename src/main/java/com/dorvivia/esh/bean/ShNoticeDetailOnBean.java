/*
 * Request fields for fetching one notice by pNoticeID for user pCustID. The constructor sets all
 * of them except phoneType, which is fixed at "android", and there are no accessors.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ShNoticeDetailOnBean implements Serializable {
    private static final long serialVersionUID = 1440658744533222602L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID
    private String pNoticeID;//通知ID

    public ShNoticeDetailOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pNoticeID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;

        this.pNoticeID = pNoticeID;

    }
}
