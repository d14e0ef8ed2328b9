/*
 * Builds a version-check request whose fields are set once by the constructor; with no getters or
 * setters, only reflection or serialization reads them afterwards.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Request body of the version check BBJC.
 */
public class VersionCheckOnBean implements Serializable {
	/**
	 * Initialized before the constructor body runs and never reassigned.
	 */
	private String phoneType = "android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pType;//2:安卓
	private String pCustID;

	public VersionCheckOnBean(String transType, String transKey, long trasnTimeSpan, String pType, String pCustID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pType = pType;
		this.pCustID = pCustID;
	}
}
