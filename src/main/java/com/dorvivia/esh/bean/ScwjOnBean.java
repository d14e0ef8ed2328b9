/*
 * Holds one request's TransType, TransKey, TrasnTimeSpan, pCustID, pImageBuf, pFileName and
 * pFileType, copied in by the constructor and read by no method here.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ScwjOnBean implements Serializable {
	private static final long serialVersionUID = -5310678842462540630L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	/**
	 * Held as a String, not a byte array, and the constructor neither encodes nor decodes it.
	 */
	private String pImageBuf;
	private String pFileName;
	private String pFileType;

	public ScwjOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pImageBuf, String pFileName, String pFileType) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pImageBuf = pImageBuf;
		this.pFileName = pFileName;
		this.pFileType = pFileType;
	}

}
