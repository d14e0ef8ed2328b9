/*
 * Holds the detail of one article: id, title, HTML content, publish time, category name, a numeric
 * state and the collection flag. Unlike FpDetailOutBean, ItemState here is an int, so it is
 * compared as a number.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Detail of an article opened in the web view; here ItemState is a number.
 */
public class GongGaoDetialOutBean implements Serializable {
    private static final long serialVersionUID = -6907145164057095462L;
    private String ID;//文章ID
    private String Title;//标题
    private String Content;//内容(HTML)
    private String AddTime;//发布时间
    private String TypeName;//分类名称
    /**
     * Both flags are primitive ints and read 0 when never set, a value that matches neither 1 nor
     * 2.
     */
    private int ItemState;//状态 1进行中 2已完成
    /**
     * Collection flag, where 1 means collected.
     */
    private int FollowState;//收藏状态 1已收藏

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

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public int getItemState() {
        return ItemState;
    }

    public void setItemState(int itemState) {
        this.ItemState = itemState;
    }

    public int getFollowState() {
        return FollowState;
    }

    public void setFollowState(int followState) {
        this.FollowState = followState;
    }
}
