package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A supporter of a poverty-relief project; Serializable so the list can travel in an Intent extra.
 */
public class PeopleOutBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized identity stable when fields are added or
     * removed.
     */
    private static final long serialVersionUID = -6120373630236679771L;
    /**
     * ID is the supporter's user ID, not the project's.
     */
    private String ID;//用户ID
    private String Name;//姓名
    private String HeadImage;//头像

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
}
