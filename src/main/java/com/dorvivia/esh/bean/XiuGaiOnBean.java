/*
 * Request fields for updating a user's profile: name, sex, declaration, political status, phone
 * visibility, phone, email, company, post and company address. All of them go to one constructor
 * together with the TransType, TransKey and TrasnTimeSpan header.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 修改用户基本信息Bean
 *
 */
public class XiuGaiOnBean implements Serializable {
    private static final long serialVersionUID = -7569818809707695664L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID(加密参数)
    private String pName;//用户名
    private String pSex;//性别(0:男，1:女)
    private String pDeclaration;//个人宣言
    private String pPoliticalStatus;//用户政治面貌
    private String pShowPhone;//是否显示手机号(0:显示，1;不显示)
    private String pTelephone;//用户联系电话
    private String pEmail;//用户邮箱
    private String pCompany;//公司名
    private String pPost;//用户职位
    private String pCompanyAddress;//公司地址

    /**
     * Every profile value is taken by position as a String, so two swapped arguments still
     * compile. pSex takes "0" or "1"; pShowPhone takes "0" to show the phone or "1" to hide it, as
     * text.
     */
    public XiuGaiOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pName, String pSex, String pDeclaration, String pPoliticalStatus, String pShowPhone, String pTelephone, String pEmail, String pCompany, String pPost, String pCompanyAddress) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pName = pName;
        this.pSex = pSex;
        this.pDeclaration = pDeclaration;
        this.pPoliticalStatus = pPoliticalStatus;
        this.pShowPhone = pShowPhone;
        this.pTelephone = pTelephone;
        this.pEmail = pEmail;
        this.pCompany = pCompany;
        this.pPost = pPost;
        this.pCompanyAddress = pCompanyAddress;
    }
}
