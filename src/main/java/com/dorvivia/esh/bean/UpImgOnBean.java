/*
 * Request fields that send pImageBuf for user pCustID, together with the TransType, TransKey and
 * TrasnTimeSpan header. phoneType stays "android", and the class has no accessors.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 上传照片信息Bean
 *
 */
public class UpImgOnBean implements Serializable {
    private static final long serialVersionUID = -5632689837575925273L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID
    private String pImageBuf;//图片地址

    public UpImgOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pImageBuf) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pImageBuf = pImageBuf;
    }
}
