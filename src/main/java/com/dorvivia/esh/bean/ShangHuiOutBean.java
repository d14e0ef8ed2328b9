/*
 * Holds a chamber's profile, its name, picture, count, description, address, joined image
 * addresses and website, as Strings with getters and setters that store and return values
 * unchecked. The fixed serialVersionUID keeps serialized copies readable while that value is kept.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Profile of the chamber of commerce or of one of its branches; also posted on EventBus.
 */
public class ShangHuiOutBean implements Serializable {
    private static final long serialVersionUID = 7976412956960638048L;
    private String ID;//商会ID
    private String Name;//名称
    private String HeadImage;//头像
    private String PeopleCount;//分会数
    private String Remark;//简介
    private String Address;//地址
    /**
     * Joined by '|'; split with "\\|", because split("|") reads the bar as a regex alternation of
     * two empty patterns and cuts between every character.
     */
    private String TeamImages;//商会图片,用|分隔
    /**
     * Stored as received; nothing here adds a scheme or checks the address.
     */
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getTeamImages() {
        return TeamImages;
    }

    public void setTeamImages(String teamImages) {
        this.TeamImages = teamImages;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }
}
