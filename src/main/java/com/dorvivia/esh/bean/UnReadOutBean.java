/*
 * Holds four unread counts as ints with plain getters and setters. Because they are primitives, a
 * count never set reads 0, not null, and no setter rejects a negative value. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so any field change alters
 * it.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Unread counts; also the EventBus event that carries them to the badges.
 */
public class UnReadOutBean implements Serializable {
    private int ChatCount;//聊天
    private int SystemCount;//系统通知
    private int NoticeCount;//商会通知
    private int ReportCount;//汇报

    public int getChatCount() {
        return ChatCount;
    }

    public void setChatCount(int chatCount) {
        ChatCount = chatCount;
    }

    public int getSystemCount() {
        return SystemCount;
    }

    public void setSystemCount(int systemCount) {
        SystemCount = systemCount;
    }

    public int getNoticeCount() {
        return NoticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        NoticeCount = noticeCount;
    }

    public int getReportCount() {
        return ReportCount;
    }

    public void setReportCount(int reportCount) {
        ReportCount = reportCount;
    }
}
