/*
 * Holds a request's TransType, TransKey, TrasnTimeSpan, pCustID, pPhoneNumber and pCode, each
 * copied unchanged by the constructor, with no getters or setters to read them back.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class PhoneOnBean implements Serializable {
	private static final long serialVersionUID = -7072379817342344538L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pPhoneNumber;
	private String pCode;

	public PhoneOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pPhoneNumber, String pCode) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pPhoneNumber = pPhoneNumber;
		this.pCode = pCode;
	}

}
