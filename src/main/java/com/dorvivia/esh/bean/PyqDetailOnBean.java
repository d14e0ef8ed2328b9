/*
 * Request holder for TransType, TransKey, TrasnTimeSpan, pCustID, pCircleID and pageIndex, filled
 * once by the constructor.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class PyqDetailOnBean implements Serializable {
	private static final long serialVersionUID = 8472922408057043380L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pCircleID;
	private String pageIndex;

	public PyqDetailOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pArticleID, String pageIndex) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		// The pArticleID argument is stored in pCircleID, so pCircleID is the field name the value
		// is kept under.
		this.pCircleID = pArticleID;
		this.pageIndex = pageIndex;
	}

}
