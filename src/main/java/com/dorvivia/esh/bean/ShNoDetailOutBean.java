/*
 * Holds the detail of a notice or report: the sender's picture, name, post and phone, then title,
 * time span and body, all as Strings with plain getters and setters. Unlike ShNoticeOutBean it
 * carries no ID, so nothing in the object ties it back to a list row.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Detail of a chamber notice or report.
 */
public class ShNoDetailOutBean implements Serializable {
    private static final long serialVersionUID = 2009951776492342013L;
    private String HeadImage;//头像
    /**
     * Named RealName where the other profile beans use Name, so copying between them needs this
     * field mapped by hand.
     */
    private String RealName;//姓名
    private String LeadName;//商会职务
    private String PhoneNumber;//手机号
    private String Title;//标题
    /**
     * StartTime and EndTime are plain text; nothing here checks that the end comes after the
     * start.
     */
    private String StartTime;//开始时间
    private String EndTime;//结束时间
    private String Content;//内容

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        this.HeadImage = headImage;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        this.RealName = realName;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        this.LeadName = leadName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }
}
