/*
 * Request fields for fetching article pArticleID for user pCustID. The constructor sets every
 * field except phoneType, which stays "android", and nothing inside the class reads them back.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class WenZhangOnBean implements Serializable {
    private static final long serialVersionUID = 1787834448954593775L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID
    private String pArticleID;//新闻ID

    public WenZhangOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pArticleID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pArticleID = pArticleID;
    }
}
