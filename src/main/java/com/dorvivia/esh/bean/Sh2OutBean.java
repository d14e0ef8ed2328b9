package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A branch chamber of commerce; Serializable so the list can travel in an Intent extra.
 */
public class Sh2OutBean implements Serializable {
    private static final long serialVersionUID = 6890707648131396650L;
    /**
     * ID of the branch, not of the parent chamber.
     */
    private String ID;//分会ID
    private String Name;//名称
    private String HeadImage;//头像
    /**
     * PeopleCount here is a member headcount; the same-named field in ShangHuiOutBean counts
     * branches, so the two can't share handling.
     */
    private String PeopleCount;//人数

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

    public String getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.PeopleCount = peopleCount;
    }
}
