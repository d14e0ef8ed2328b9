/*
 * Collects a request's values: the shared TransType, TransKey and TrasnTimeSpan, then pCustID,
 * pOutAreaCode with pOutAddressDetail, pGoAreaCode with pGoAddressDetail, and pStartTime with
 * pEndTime.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class PclbOnBean implements Serializable {
	private static final long serialVersionUID = -7090163608711863102L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pOutAreaCode;
	private String pOutAddressDetail;
	private String pGoAreaCode;
	private String pGoAddressDetail;
	/**
	 * Kept as Strings, and the constructor does not parse them or check that pStartTime comes
	 * before pEndTime.
	 */
	private String pStartTime;
	private String pEndTime;

	public PclbOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pOutAreaCode, String pOutAddressDetail,
			String pGoAreaCode, String pGoAddressDetail, String pStartTime, String pEndTime) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pOutAreaCode = pOutAreaCode;
		this.pOutAddressDetail = pOutAddressDetail;
		this.pGoAreaCode = pGoAreaCode;
		this.pGoAddressDetail = pGoAddressDetail;
		this.pStartTime = pStartTime;
		this.pEndTime = pEndTime;
	}

}
