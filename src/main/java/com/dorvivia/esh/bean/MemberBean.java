package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Local tile of the attachment strip and of the recipient avatars; id "-1" marks the add tile.
 */
public class MemberBean implements Serializable {
    private static final long serialVersionUID = -9181404862076339930L;
    /**
     * Compare with "-1" as a string. Any other id is a real member or attachment.
     */
    private String id;//ID
    private String headurl;//头像或附件地址
    /**
     * The size is text in KB, and it stays null until set.
     */
    private String size;//附件大小(KB)

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
