/*
 * Request fields for a page of articles in region pRegionID and category pType for user pCustID.
 * The constructor sets every field except phoneType, which stays "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class ZxWzOnBean implements Serializable {
    private static final long serialVersionUID = -5360898480415647231L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒
    private String pCustID;//用户ID
    private String pRegionID;//地区ID
    private String pType;//资询文章所属行业(0:商会动态 1:商会制度、2:知识百科 3:技术窍门)
    /**
     * pageIndex is held as a String like pType, so the caller formats the page number as text
     * before construction.
     */
    private String pageIndex;

    public ZxWzOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pRegionID, String pType, String pageIndex) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pRegionID = pRegionID;
        this.pType = pType;
        this.pageIndex = pageIndex;
    }
}
