/*
 * Holds one request: the common TransType, TransKey and TrasnTimeSpan plus pCustID, pContent,
 * pCircleID, pRelateCustID and pBaseCommentID, stored by the constructor and not exposed by any
 * method.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class PyqCommentOnBean implements Serializable {
	private static final long serialVersionUID = -8606833421330812489L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pContent;
	private String pCircleID;
	private String pRelateCustID;
	private String pBaseCommentID;

	/**
	 * Takes pContent before pCircleID, the reverse of the JuBaoOnBean constructor.
	 */
	public PyqCommentOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pContent, String pCircleID,
			String pRelateCustID, String pBaseCommentID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pContent = pContent;
		this.pCircleID = pCircleID;
		this.pRelateCustID = pRelateCustID;
		this.pBaseCommentID = pBaseCommentID;
	}

}
