/*
 * Carries one request's arguments (TransType, TransKey, TrasnTimeSpan, pCustID, pRequestID and
 * pNickName), copied unchanged by the constructor, and phoneType is fixed at "android" for every
 * instance.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class FriendApplyOnBean implements Serializable {
	/**
	 * An explicit value keeps the serialized version stable across recompiles, and changing it
	 * stops older serialized instances from being read.
	 */
	private static final long serialVersionUID = -5210376057199379341L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pRequestID;
	private String pNickName;

	public FriendApplyOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pRequestID, String pNickName) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pRequestID = pRequestID;
		this.pNickName = pNickName;
	}

}
