/*
 * Carries another user's profile as fifteen String fields with matching getters and setters and no
 * other logic; every setter stores its argument unchecked, null included, and every getter returns
 * the stored reference. Compared with SearchFriendOutBean it keeps the same ID, Name, HeadImage
 * and IsFriend fields and adds team, contact, company and circle-image data. The fixed
 * serialVersionUID keeps serialized instances readable for as long as that declared value stays
 * unchanged.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Another user's public profile.
 */
public class OtherInfoOutBean implements Serializable {
    private static final long serialVersionUID = 4263862597268821456L;
    private String ID;//用户ID
    private String Name;//姓名
    private String HeadImage;//头像
    private String TeamID;//商会ID
    /**
     * Held as text, so test with "1".equals(getIsFriend()), which gives false for null instead of
     * throwing.
     */
    private String IsFriend;//是否好友 1是
    private String LeadName;//商会职务
    private String Declaration;//个性签名
    private String PoliticalStatus;//政治面貌
    private String PhoneNumber;//手机号
    private String Telephone;//座机
    private String Email;//邮箱
    private String Company;//公司
    private String Post;//职位
    private String CompanyAddress;//公司地址
    /**
     * One String holds every image address; String.split takes a regex, so split on "\\|":
     * "a.jpg|b.jpg" then gives two entries, while split("|") cuts between every character.
     */
    private String CircleImages;//朋友圈图片,用|分隔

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

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        this.TeamID = teamID;
    }

    public String getIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(String isFriend) {
        this.IsFriend = isFriend;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        this.LeadName = leadName;
    }

    public String getDeclaration() {
        return Declaration;
    }

    public void setDeclaration(String declaration) {
        this.Declaration = declaration;
    }

    public String getPoliticalStatus() {
        return PoliticalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.PoliticalStatus = politicalStatus;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        this.Telephone = telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        this.Company = company;
    }

    public String getPost() {
        return Post;
    }

    public void setPost(String post) {
        this.Post = post;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.CompanyAddress = companyAddress;
    }

    /**
     * Returns the joined text unsplit; a null or empty value means no images and must be checked
     * before splitting.
     */
    public String getCircleImages() {
        return CircleImages;
    }

    public void setCircleImages(String circleImages) {
        this.CircleImages = circleImages;
    }
}
