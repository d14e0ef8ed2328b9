/*
 * Holds the fields of one request (TransType, TransKey, TrasnTimeSpan, pCustID, pItemID and
 * pageIndex), filled once by the constructor and exposed by no method.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ItemIdIndexOnBean implements Serializable {
	private static final long serialVersionUID = -7415451325611101654L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pItemID;
	/**
	 * A String here, unlike MyFriendsOnBean, which uses an int.
	 */
	private String pageIndex;

	public ItemIdIndexOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pItemID, String pageIndex) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pItemID = pItemID;
		this.pageIndex = pageIndex;
	}

}
