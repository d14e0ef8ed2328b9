/*
 * Holds one announcement list row: id, title, image address and publish time, all strings with no
 * parsing.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Announcement row of a county or city government.
 */
public class GongGaoOutBean implements Serializable {
    private static final long serialVersionUID = -776448854689784673L;
    private String ID;//公告ID
    private String Title;//标题
    private String ImageUrl;//图片地址
    /**
     * Publish time kept as text; it is not turned into a date here.
     */
    private String AddTime;//发布时间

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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }
}
