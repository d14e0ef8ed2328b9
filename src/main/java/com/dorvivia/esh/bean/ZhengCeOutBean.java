/*
 * Holds one list row, ID, title, image address, time, category and project state, all as Strings
 * with getters and setters that store and return values unchecked. It shares ID, Title, AddTime,
 * TypeName and ItemState with ZhengCeDetailOutBean, which drops ImageUrl and adds Content and
 * FollowState.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Row of the policy list and of the poverty-relief project lists.
 */
public class ZhengCeOutBean implements Serializable {
    private static final long serialVersionUID = 8438801622418779417L;
    private String ID;//ID
    private String Title;//标题
    private String ImageUrl;//图片地址
    private String AddTime;//发布时间
    private String TypeName;//分类名称
    /**
     * Compare with "2".equals(getItemState()) rather than ==, which tests String identity.
     */
    private String ItemState;//状态 1进行中 2已完成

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

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public String getItemState() {
        return ItemState;
    }

    public void setItemState(String itemState) {
        this.ItemState = itemState;
    }
}
