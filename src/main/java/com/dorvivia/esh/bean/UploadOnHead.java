/*
 * Request fields that set user pCustID's head image to pHeadImage. The constructor also fills the
 * TransType, TransKey and TrasnTimeSpan header, while phoneType stays "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class UploadOnHead implements Serializable {
    private static final long serialVersionUID = -9051242303933033468L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID
    private String pHeadImage;//图片地址

    public UploadOnHead(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pHeadImage) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pHeadImage = pHeadImage;
    }
}
