/*
 * Holds one entry of a nearby-people result as plain text fields with no logic; each setter stores
 * its argument unchecked, null included, and each getter returns it. Sex, Age and Distance are
 * Strings, so a caller that needs numbers must parse them and handle null or non-numeric text
 * itself.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A person nearby.
 */
public class NearPeopleOutBean implements Serializable {
    private static final long serialVersionUID = -2765670983550582840L;
    private String ID;//用户ID
    private String Name;//姓名
    private String HeadImage;//头像
    private String Sex;//性别 1男 0女
    /**
     * Test with "0".equals(getAge()) rather than ==, since == on Strings compares identity, not
     * text.
     */
    private String Age;//年龄 0不显示
    private String Declaration;//个性签名
    /**
     * No unit is fixed here; the text is kept exactly as received.
     */
    private String Distance;//距离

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

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        this.Age = age;
    }

    public String getDeclaration() {
        return Declaration;
    }

    public void setDeclaration(String declaration) {
        this.Declaration = declaration;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        this.Distance = distance;
    }
}
