/*
 * Holds the shared TransType, TransKey and TrasnTimeSpan plus pCustID and pCircleID, all assigned
 * in the constructor. phoneType is "android" on every instance.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ScPyqOnBean implements Serializable {
	private static final long serialVersionUID = 1931377937044006907L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pCircleID;

	public ScPyqOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pCircleID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pCircleID = pCircleID;
	}

}
