/*
 * Holds one project list row: id, title, image address, publish time and category name, all
 * strings. It carries only what a list row shows; funding figures and content are not part of it.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Recommended project row on the investment and poverty-relief home screens.
 */
public class ItemOutBean implements Serializable {
    private static final long serialVersionUID = -1872082665712176084L;
    private String ID;//项目ID
    private String Title;//标题
    private String ImageUrl;//图片地址
    private String AddTime;//发布时间
    /**
     * Category shown as a label; no category id is kept beside it.
     */
    private String TypeName;//分类名称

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
}
