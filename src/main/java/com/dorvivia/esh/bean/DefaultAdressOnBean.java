package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Request body for making one of the user's addresses the default.
 */
public class DefaultAdressOnBean implements Serializable {

    private static final long serialVersionUID = -3208731525061482210L;
    /**
     * These fields have no getters and are read only by reflection. Their names as spelt are the
     * body's keys, and phoneType is always "android".
     */
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pAddressID;//地址id
    private String pIsDefault;//是否默认 1:是

    /**
     * pIsDefault is text, with "1" meaning default.
     */
    public DefaultAdressOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pAddressID, String pIsDefault) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pAddressID = pAddressID;
        this.pIsDefault = pIsDefault;
    }
}
