package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Request body of "people nearby": the customer and where they are.
 */
public class NearPeopleOnBean implements Serializable {
	private static final long serialVersionUID = 3390771245860417129L;
	/**
	 * Fixed default; the constructor never sets it, so every request sends "android".
	 */
	private String phoneType="android";
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String pCustID;//用户ID
	private String pLng;//经度
	private String pLat;//纬度

	/**
	 * Longitude comes before latitude; both are String, so swapped arguments still compile.
	 */
	public NearPeopleOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pLng, String pLat) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		this.pCustID = pCustID;
		this.pLng = pLng;
		this.pLat = pLat;
	}

}
