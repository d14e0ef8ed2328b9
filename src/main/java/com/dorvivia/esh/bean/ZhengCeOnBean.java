/*
 * Request fields for a page of policy items of category pType for user pCustID. The constructor
 * sets all of them except phoneType, which stays "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 政策法规信息
 *
 */

public class ZhengCeOnBean implements Serializable {
    private static final long serialVersionUID = 2403323479644659990L;
    private String phoneType = "android";
    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String pCustID;// 用户ID
    private String pType;// 政策法规所属类型:0为协会供方信息,1为行业政策信息,2为国家政策法规信息,3为商会政策法规信息
    private String pageIndex;
    /**
     * pItemState is passed as the text "NO" or "YES" rather than a boolean, and pageIndex is
     * likewise text.
     */
    private String pItemState;//是否上链传 NO/YES

    public ZhengCeOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pType, String pageIndex,String pItemState) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pType = pType;
        this.pageIndex = pageIndex;
        this.pItemState = pItemState;
    }
}
