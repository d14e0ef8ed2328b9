/*
 * Packs TransType, TransKey, TrasnTimeSpan, pCustID, pOldPassword and pNewPassword into one
 * serializable request object, and no method exposes them.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class PasswordOnBean implements Serializable {
	private static final long serialVersionUID = 601633590329428545L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pOldPassword;
	private String pNewPassword;

	/**
	 * Stores both password strings exactly as passed, without comparing or transforming them.
	 */
	public PasswordOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pOldPassword, String pNewPassword) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pOldPassword = pOldPassword;
		this.pNewPassword = pNewPassword;
	}

}
