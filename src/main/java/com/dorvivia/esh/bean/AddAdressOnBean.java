/*
 * Bundles the values of one address request (customer, address id, receiver name, phone, area
 * code, detailed address and default flag) with the transaction type, key and timestamp supplied
 * by the caller. Everything is set once in the constructor, there are no getters or setters, and
 * phoneType is always "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class AddAdressOnBean implements Serializable{

    private static final long serialVersionUID = 2489358780976603164L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pAddressID;//地址id
    private String pName;//收货人
    private String pPhoneNumber;//电话
    private String pAreaCode;//地址编号
    private String pDetailAddress;//详细地址
    private String pIsDefault;//是否为默认收货地址

    public AddAdressOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pAddressID, String pName, String pPhoneNumber, String pAreaCode, String pDetailAddress, String pIsDefault) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pAddressID = pAddressID;
        this.pName = pName;
        this.pPhoneNumber = pPhoneNumber;
        this.pAreaCode = pAreaCode;
        this.pDetailAddress = pDetailAddress;
        this.pIsDefault = pIsDefault;
    }
}
