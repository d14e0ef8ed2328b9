/*
 * Holds the values of one request (TransType, TransKey, TrasnTimeSpan, pCustID, pFriendCustID and
 * pNickName), copied unchanged by the constructor into private fields.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ModifyRemareOnBean implements Serializable {
	private static final long serialVersionUID = -8149074242129899855L;
	/**
	 * Initialized outside the constructor, so it is "android" on every instance.
	 */
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pFriendCustID;//好友ID
	private String pNickName;

	public ModifyRemareOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pFriendCustID, String pNickName) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pFriendCustID = pFriendCustID;
		this.pNickName = pNickName;
	}

}
