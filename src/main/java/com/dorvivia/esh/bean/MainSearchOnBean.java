/*
 * Holds a request's TransType, TransKey and TrasnTimeSpan together with pCustID and pTitle. Every
 * field is private with no getters, so only reflection or serialization can read them.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class MainSearchOnBean implements Serializable {
	private static final long serialVersionUID = -492014502303997068L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pTitle;

	public MainSearchOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID,String pTitle) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pTitle = pTitle;
	}

}
