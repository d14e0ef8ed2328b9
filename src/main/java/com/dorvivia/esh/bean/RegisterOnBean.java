/*
 * Carries TransType, TransKey, TrasnTimeSpan, pName, pPhoneNumber, pPassword, pCode and pCustID
 * for one request, with phoneType preset to "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class RegisterOnBean implements Serializable {
	private static final long serialVersionUID = -8053122306832494228L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pName;
	private String pPhoneNumber;
	private String pPassword;
	private String pCode;
	private String pCustID;

	/**
	 * pCustID is the last argument, after pCode. All eight arguments are stored without
	 * validation, so nulls pass through.
	 */
	public RegisterOnBean(String transType, String transKey, long trasnTimeSpan, String pName, String pPhoneNumber, String pPassword, String pCode,
			String pCustID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pName = pName;
		this.pPhoneNumber = pPhoneNumber;
		this.pPassword = pPassword;
		this.pCode = pCode;
		this.pCustID = pCustID;
	}

}
