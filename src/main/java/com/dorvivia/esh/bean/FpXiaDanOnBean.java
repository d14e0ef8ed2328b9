/*
 * Packs the values of one request into private fields: the shared TransType, TransKey and
 * TrasnTimeSpan, then pCustID, pItemID, pMoney, pAddressID, pGiftID, pGiftCount and pRemark.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class FpXiaDanOnBean implements Serializable {
	private static final long serialVersionUID = 8882761412504428511L;
	/**
	 * Comes from the field initializer rather than a constructor argument, so every instance
	 * carries "android".
	 */
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pItemID;
	private String pMoney;
	private String pAddressID;
	private String pGiftID;
	private String pGiftCount;
	private String pRemark;

	public FpXiaDanOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pItemID, String pMoney, String pAddressID,
			String pGiftID, String pGiftCount, String pRemark) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pItemID = pItemID;
		this.pMoney = pMoney;
		this.pAddressID = pAddressID;
		this.pGiftID = pGiftID;
		this.pGiftCount = pGiftCount;
		this.pRemark = pRemark;
	}

}
