/*
 * Bundles TransType, TransKey, TrasnTimeSpan, pCustID, pageIndex and pLookCustID for one request.
 * The constructor takes pageIndex before pLookCustID, matching the field order.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class MyPyqOnBean implements Serializable {
	private static final long serialVersionUID = -2982930343700114125L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pageIndex;
	private String pLookCustID;

	/**
	 * Nothing ties pLookCustID to pCustID, so both may hold the same value.
	 */
	public MyPyqOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pageIndex,String pLookCustID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pageIndex = pageIndex;
		this.pLookCustID = pLookCustID;
	}

}
