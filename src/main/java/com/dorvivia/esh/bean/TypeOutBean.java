/*
 * Holds one category entry as three Strings, ID, Title and ImageUrl, with getters and setters that
 * store and return values unchecked.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Poverty-relief category shown in the icon grid.
 */
public class TypeOutBean implements Serializable {
    private static final long serialVersionUID = 8606986518227412831L;
    /**
     * The ID is text; compare it with equals, since == on Strings tests identity.
     */
    private String ID;//分类ID
    private String Title;//名称
    private String ImageUrl;//图标地址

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
}
