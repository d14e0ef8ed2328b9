/*
 * Holds TransType, TransKey, TrasnTimeSpan, pCustID, pName and pageIndex for one request, all set
 * in the constructor.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class SearchFriendOnBean implements Serializable {
	private static final long serialVersionUID = 2117210844236918598L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pName;
	/**
	 * An int, like the one in MyFriendsOnBean, unlike the String pageIndex of several sibling
	 * classes.
	 */
	private int pageIndex;

	public SearchFriendOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pName, int pageIndex) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pName = pName;
		this.pageIndex = pageIndex;
	}

}
