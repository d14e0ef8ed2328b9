/*
 * Holds one favourites row with the same fields as OneTjOutBean except Type, so the row alone does
 * not tell what kind of object ObjectID names, only the display text in TypeName. All values are
 * Strings, set and returned unchecked.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Favourites row, read only by ShouCangListAdapter.
 */
public class ShouCangOutBean implements Serializable {
    private static final long serialVersionUID = -278890086618821674L;
    private String ObjectID;//对象ID
    private String Title;//标题
    private String ImageUrl;//图片地址
    private String TypeName;//分类名称
    /**
     * Time the item was saved, kept as received text without parsing.
     */
    private String AddTime;//收藏时间

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        this.ObjectID = objectID;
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

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }
}
