/*
 * Bundles a request's values into one serializable object: the shared TransType, TransKey and
 * TrasnTimeSpan header with pCustID, pTeamID, pContent, pAnnexList and pMemberIDs.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class HuiBaoOnBean implements Serializable {
	private static final long serialVersionUID = 7139224053635075364L;
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;
	private String pTeamID;
	private String pContent;
	/**
	 * pAnnexList and pMemberIDs are single Strings, not collections, and the constructor stores
	 * them without splitting or checking.
	 */
	private String pAnnexList;
	private String pMemberIDs;

	public HuiBaoOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pTeamID, String pContent,
			String pAnnexList, String pMemberIDs) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pTeamID = pTeamID;
		this.pContent = pContent;
		this.pAnnexList = pAnnexList;
		this.pMemberIDs = pMemberIDs;
	}

}
