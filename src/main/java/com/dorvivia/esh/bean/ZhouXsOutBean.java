package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A county or city government of the prefecture; Serializable so it can travel in an Intent extra.
 */
public class ZhouXsOutBean implements Serializable {
    /**
     * A fixed serialVersionUID lets an instance put in an Intent extra still read back after
     * fields are added or removed.
     */
    private static final long serialVersionUID = 7281574073434817715L;
    private String ID;//县市ID
    private String Name;//名称
    private String Remark;//简介
    private String Website;//网址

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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }
}
