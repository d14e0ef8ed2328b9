/*
 * Holds a request's TransType, TransKey, TrasnTimeSpan, pCustID, pRealName, pIDCardNO, pIDImage1
 * and pIDImage2, all Strings apart from the long TrasnTimeSpan, set by the constructor.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class RealNameOnBean implements Serializable {
	private static final long serialVersionUID = -6605798369787448457L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pRealName;
	private String pIDCardNO;
	/**
	 * Both image fields are Strings, and the constructor stores them as given without checking
	 * their format or emptiness.
	 */
	private String pIDImage1;
	private String pIDImage2;

	public RealNameOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pRealName, String pIDCardNO, String pIDImage1,
			String pIDImage2) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pRealName = pRealName;
		this.pIDCardNO = pIDCardNO;
		this.pIDImage1 = pIDImage1;
		this.pIDImage2 = pIDImage2;
	}

}
