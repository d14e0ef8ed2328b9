/*
 * Holds one request's TransType, TransKey, TrasnTimeSpan, pCustID and pLookCustID, assigned once
 * by the constructor. phoneType is preset to "android" by its initializer for every instance.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class OtherInfoOnBean implements Serializable {
	private static final long serialVersionUID = -9075918593995250067L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pLookCustID;

	public OtherInfoOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pLookCustID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pLookCustID = pLookCustID;
	}

}
