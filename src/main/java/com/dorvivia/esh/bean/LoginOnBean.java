/*
 * Carries one request: TransType, TransKey, TrasnTimeSpan, pPhoneNumber, pPassword and pCustID,
 * set once by the constructor, with no accessors.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class LoginOnBean implements Serializable {
	private static final long serialVersionUID = 2423452847096575114L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pPhoneNumber;
	private String pPassword;
	private String pCustID;

	/**
	 * Unlike most sibling constructors, this one takes pCustID last, after pPhoneNumber and
	 * pPassword.
	 */
	public LoginOnBean(String transType, String transKey, long trasnTimeSpan, String pPhoneNumber, String pPassword, String pCustID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pPhoneNumber = pPhoneNumber;
		this.pPassword = pPassword;
		this.pCustID = pCustID;
	}

}
