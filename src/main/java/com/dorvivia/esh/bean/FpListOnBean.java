/*
 * Holds one request's values, set once by the constructor: the shared TransType, TransKey and
 * TrasnTimeSpan fields plus pCustID, pTypeID and pageIndex. With no accessors, only reflection or
 * serialization reads them.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class FpListOnBean implements Serializable {
	private static final long serialVersionUID = 126682809731815187L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pTypeID;
	private String pageIndex;

	public FpListOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pTypeID, String pageIndex) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pTypeID = pTypeID;
		this.pageIndex = pageIndex;
	}

}
