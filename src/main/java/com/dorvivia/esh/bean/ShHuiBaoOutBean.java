/*
 * Carries one report's id, added time, title, content and read flag as plain strings. Each has a
 * getter and setter with no checks, so any field may be null until it is set.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 汇报信息Bean
 *
 */
public class ShHuiBaoOutBean implements Serializable {
    private static final long serialVersionUID = -7781740915693221355L;
    private String ID;// 汇报ID
    private String AddTime;// 添加日期
    private String ReportTitle;// 汇报标题
    private String Content;// 汇报内容
    /**
     * IsRead is a String like every other field, so the read flag keeps whatever text is set and
     * is not converted here.
     */
    private String IsRead;// 是否已读

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getReportTitle() {
        return ReportTitle;
    }

    public void setReportTitle(String reportTitle) {
        ReportTitle = reportTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

}
