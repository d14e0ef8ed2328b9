package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Mixed content row of the home page, the search and the favourites; Type tells what ObjectID points to.
 */
public class OneTjOutBean implements Serializable {
    private static final long serialVersionUID = -3694891758723939577L;
    /**
     * Type is text: "1" news article, "2" investment article, "3" poverty-relief project; ObjectID
     * is looked up according to it.
     */
    private String Type;//类型 1资讯文章 2招商文章 3扶贫项目
    private String ObjectID;//对象ID
    private String Title;//标题
    private String ImageUrl;//图片地址
    private String TypeName;//分类名称
    /**
     * Publish time as received text; it is not the favourite time that ShouCangOutBean.AddTime
     * holds.
     */
    private String AddTime;//发布时间

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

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
