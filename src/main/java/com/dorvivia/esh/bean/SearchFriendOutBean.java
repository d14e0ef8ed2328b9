/*
 * Holds one friend-search hit as four String fields with plain getters and setters, the same ID,
 * Name, HeadImage and IsFriend that OtherInfoOutBean carries, without its profile details.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A user found by the friend search.
 */
public class SearchFriendOutBean implements Serializable {
    private static final long serialVersionUID = 7893788405184598860L;
    private String ID;//用户ID
    private String Name;//姓名
    private String HeadImage;//头像
    /**
     * Test with "1".equals(getIsFriend()); any other value, null included, makes that test false.
     */
    private String IsFriend;//是否好友 1是

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        this.HeadImage = headImage;
    }

    public String getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(String isFriend) {
        this.IsFriend = isFriend;
    }
}
