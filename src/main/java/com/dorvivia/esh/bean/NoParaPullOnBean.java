/*
 * Carries only the shared TransType, TransKey and TrasnTimeSpan plus pCustID and a String
 * pageIndex, with phoneType fixed at "android". No method reads the fields back.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class NoParaPullOnBean implements Serializable {
	private static final long serialVersionUID = -2902911349172490288L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pageIndex;

	public NoParaPullOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pageIndex) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pageIndex = pageIndex;
	}

}
