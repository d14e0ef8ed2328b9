/*
 * Packs one request: the shared TransType, TransKey and TrasnTimeSpan plus pCustID, pTeamID,
 * pTitle, pContent, pStartTime, pEndTime and pMemberIDs, assigned unchanged and never read by this
 * class.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class QunFaOnBean implements Serializable {
	private static final long serialVersionUID = -994849344284889002L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pTeamID;
	private String pTitle;
	private String pContent;
	private String pStartTime;
	private String pEndTime;
	/**
	 * A single String, not a collection, so the caller decides how several IDs are written into
	 * it.
	 */
	private String pMemberIDs;

	public QunFaOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pTeamID, String pTitle, String pContent,
			String pStartTime, String pEndTime, String pMemberIDs) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pTeamID = pTeamID;
		this.pTitle = pTitle;
		this.pContent = pContent;
		this.pStartTime = pStartTime;
		this.pEndTime = pEndTime;
		this.pMemberIDs = pMemberIDs;
	}

}
