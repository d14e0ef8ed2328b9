/*
 * Carries a request's TransType, TransKey and TrasnTimeSpan with pCustID, pOutArea and
 * pOutAddressDetail, pGoArea and pGoAddressDetail, pStartTime, pEndTime, pPeopleCount, pCarType,
 * pContacts, pPhoneNumber and pRemark, all set in one constructor call.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class PingCheOnBean implements Serializable {
	private static final long serialVersionUID = -5524517459932485295L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pOutArea;
	private String pOutAddressDetail;
	private String pGoArea;
	private String pGoAddressDetail;
	private String pStartTime;
	private String pEndTime;
	/**
	 * Held as a String, so no count range is enforced here.
	 */
	private String pPeopleCount;
	private String pCarType;
	private String pContacts;
	private String pPhoneNumber;
	private String pRemark;

	/**
	 * Takes fifteen parameters, many of them adjacent Strings. Swapping two of them still
	 * compiles, so callers must follow this exact order.
	 */
	public PingCheOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pOutArea, String pOutAddressDetail,
			String pGoArea, String pGoAddressDetail, String pStartTime, String pEndTime, String pPeopleCount, String pCarType, String pContacts,
			String pPhoneNumber, String pRemark) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pOutArea = pOutArea;
		this.pOutAddressDetail = pOutAddressDetail;
		this.pGoArea = pGoArea;
		this.pGoAddressDetail = pGoAddressDetail;
		this.pStartTime = pStartTime;
		this.pEndTime = pEndTime;
		this.pPeopleCount = pPeopleCount;
		this.pCarType = pCarType;
		this.pContacts = pContacts;
		this.pPhoneNumber = pPhoneNumber;
		this.pRemark = pRemark;
	}

}
