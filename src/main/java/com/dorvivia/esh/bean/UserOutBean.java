/*
 * Holds the signed-in user's profile as String fields plus one int, with getters and setters that
 * store and return values unchecked. Compared with OtherInfoOutBean it adds Sex, RealNameState and
 * TeamName, drops IsFriend and CircleImages, and names its job-title field Post1 rather than Post,
 * so copying between the two needs that field mapped by hand. No serialVersionUID is declared, so
 * the JVM derives one from the class shape and adding or renaming a field makes older serialized
 * copies unreadable.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * The logged-in user's profile, kept in AppConfig.UserBean.
 */
public class UserOutBean implements Serializable {
    private String ID;//用户ID
    private String Name;//姓名
    private String HeadImage;//头像
    private String Sex;//性别 1男 0女
    private String Declaration;//个性签名
    private String PoliticalStatus;//政治面貌
    private String PhoneNumber;//手机号
    private String Telephone;//座机
    private String Email;//邮箱
    private String Company;//公司
    private String Post1;//职位
    private String CompanyAddress;//公司地址
    /**
     * An int, so an unset state reads 0, the same code the comment gives for not submitted; test
     * it with ==, unlike the String flags in the other beans.
     */
    private int RealNameState;//实名认证 0未提交 1待审核 2已认证 3未通过
    private String TeamID;//商会ID
    private String TeamName;//商会名称
    private String LeadName;//商会职务

    public String getID() {
        return ID;
    }

    /**
     * The parameter is iD, differing in case from the field, so the bare assignment reaches the
     * field without this.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getDeclaration() {
        return Declaration;
    }

    public void setDeclaration(String declaration) {
        Declaration = declaration;
    }

    public String getPoliticalStatus() {
        return PoliticalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        PoliticalStatus = politicalStatus;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getPost1() {
        return Post1;
    }

    public void setPost1(String post1) {
        Post1 = post1;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    /**
     * Returns the primitive, never null, so a switch on it needs no null guard.
     */
    public int getRealNameState() {
        return RealNameState;
    }

    public void setRealNameState(int realNameState) {
        RealNameState = realNameState;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }
}
