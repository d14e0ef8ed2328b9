/*
 * Plain data object for one notice: ID, Title, Content, ImageUrl, AddTime and an IsRead flag kept
 * as a String, plus a nested NoticeBean in JsonData carrying PushType, Message and RequestID.
 * Every field has a matching getter and setter with no checks. Values stay null until set, and any
 * string, including an empty one, is accepted.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class NoticeListOutBean implements Serializable {

    private static final long serialVersionUID = -7063682000776637397L;
    private String ID;
    /**
     * Typed as the nested class, so serializing this object also serializes the NoticeBean it
     * points to.
     */
    private NoticeBean JsonData;
    private String ImageUrl;
    private String Title;
    private String Content;
    private String AddTime;
    private String IsRead;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public NoticeBean getJsonData() {
        return JsonData;
    }

    public void setJsonData(NoticeBean jsonData) {
        JsonData = jsonData;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    /**
     * Static, so it holds no hidden reference to an enclosing NoticeListOutBean. It must be
     * Serializable, or serializing a parent with non-null JsonData throws
     * NotSerializableException.
     */
    public static class NoticeBean implements Serializable {

        private static final long serialVersionUID = -8708625308367167508L;

        private String PushType;
        private String Message;
        private String RequestID;

        public String getPushType() {
            return PushType;
        }

        public void setPushType(String pushType) {
            PushType = pushType;
        }


        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }


        public String getRequestID() {
            return RequestID;
        }

        public void setRequestID(String requestID) {
            RequestID = requestID;
        }


    }

}
