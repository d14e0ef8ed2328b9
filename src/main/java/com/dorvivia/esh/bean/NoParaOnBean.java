package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Request body of calls that need nothing beyond the customer ID.
 */
public class NoParaOnBean implements Serializable {
	private String phoneType = "android";
	private String TransType;
	private String TransKey;
	/**
	 * Field names, this spelling included, are the keys sent, so renaming one changes the request.
	 */
	private long TrasnTimeSpan;
	private String pCustID;

	public NoParaOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
	}
}
