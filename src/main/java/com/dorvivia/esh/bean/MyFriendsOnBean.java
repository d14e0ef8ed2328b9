/*
 * Request holder for TransType, TransKey, TrasnTimeSpan, pCustID and pageIndex, set once by the
 * constructor.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class MyFriendsOnBean implements Serializable {
	private static final long serialVersionUID = -4727783492454735702L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	/**
	 * Kept as an int, unlike the String pageIndex of NoParaPullOnBean, and that type carries into
	 * any serialized form.
	 */
	private int pageIndex;

	public MyFriendsOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, int pageIndex) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pageIndex = pageIndex;
	}

}
