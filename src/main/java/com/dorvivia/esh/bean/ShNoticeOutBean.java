/*
 * Holds one notice row with ID, title, body, three time fields and a read flag, all as Strings.
 * Setters store values unchecked, so setIsRead can change the flag on an instance already in a
 * list, and every holder of that same reference sees the change.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Chamber notice row; IsRead is set locally once the notice is opened.
 */
public class ShNoticeOutBean implements Serializable {
    private static final long serialVersionUID = 3953534150356888952L;
    private String ID;//通知ID
    private String Title;//标题
    private String Content;//内容
    private String StartTime;//开始时间
    private String EndTime;//结束时间
    private String AddTime;//发布时间
    /**
     * Test with "0".equals(getIsRead()) for unread; a null flag then matches neither "0" nor "1",
     * and equals called on the literal cannot throw.
     */
    private String IsRead;//是否已读 0未读 1已读

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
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

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        this.IsRead = isRead;
    }
}
