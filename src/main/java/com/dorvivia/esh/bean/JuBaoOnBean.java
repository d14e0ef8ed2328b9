/*
 * Stores one request's values as private fields: the common TransType, TransKey and TrasnTimeSpan
 * plus pCustID, pCircleID and pContent, with phoneType preset to "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class JuBaoOnBean implements Serializable {
	private static final long serialVersionUID = 2280195329794544084L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pCircleID;
	private String pContent;

	/**
	 * Assigns each argument as given, with nothing trimmed or validated.
	 */
	public JuBaoOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pCircleID, String pContent) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pCircleID = pCircleID;
		this.pContent = pContent;
	}

}
