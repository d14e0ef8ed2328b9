/*
 * Request fields for publishing a post of kind pType with text pContent and images pImages. The
 * constructor fills every field except phoneType, which stays "android". There is no getter or
 * setter, so the fields change only through the constructor or reflection.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 发表朋友圈信息Bean
 *
 */
public class SendPyqOnBean implements Serializable {
    private static final long serialVersionUID = 4082808893066759229L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID(加密参数)
    private String pType;//朋友圈类型
    private String pContent;//内容
    private String pImages;//图片地址

    public SendPyqOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pType, String pContent, String pImages) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pType = pType;
        this.pContent = pContent;
        this.pImages = pImages;
    }
}
