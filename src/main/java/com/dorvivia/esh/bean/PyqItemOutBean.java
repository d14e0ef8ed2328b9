/*
 * Holds one friends-circle post: author data, text, up to nine image addresses in separate fields
 * Image1 to Image9, and comment and praise counts, all as Strings. There is no list or count of
 * images, so a reader has to walk the nine getters in order and skip the null or empty ones.
 * Setters store their argument unchecked and getters return it, so every holder of a shared
 * instance sees each change.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A post of the friends circle; Serializable so it can travel in an Intent extra.
 */
public class PyqItemOutBean implements Serializable {
    private static final long serialVersionUID = 8941522276725922151L;
    private String ID;//朋友圈ID
    /**
     * Publisher's ID, distinct from ID, which names the post itself; swapping the two points an
     * action at the wrong object.
     */
    private String CustID;//发布者ID
    private String Name;//姓名
    private String HeadImage;//头像
    private String Sex;//性别 1男 0女
    private String Age;//年龄
    private String Content;//内容
    /**
     * Nine fixed slots cap a post at nine images; a tenth would need a new field, getter and
     * setter, and changes in every reader.
     */
    private String Image1;//图片1
    private String Image2;//图片2
    private String Image3;//图片3
    private String Image4;//图片4
    private String Image5;//图片5
    private String Image6;//图片6
    private String Image7;//图片7
    private String Image8;//图片8
    private String Image9;//图片9
    /**
     * Both counts are text; to show 3 after a new praise on "2", parse with Integer.parseInt, add
     * one and store String.valueOf, guarding against null or non-numeric values.
     */
    private String CommentCount;//评论数
    private String PraiseCount;//点赞数
    /**
     * Kept as received text; no date format is parsed or checked here.
     */
    private String AddTime;//发布时间

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        this.CustID = custID;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        this.Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        this.Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        this.Image3 = image3;
    }

    public String getImage4() {
        return Image4;
    }

    public void setImage4(String image4) {
        this.Image4 = image4;
    }

    public String getImage5() {
        return Image5;
    }

    public void setImage5(String image5) {
        this.Image5 = image5;
    }

    public String getImage6() {
        return Image6;
    }

    public void setImage6(String image6) {
        this.Image6 = image6;
    }

    public String getImage7() {
        return Image7;
    }

    public void setImage7(String image7) {
        this.Image7 = image7;
    }

    public String getImage8() {
        return Image8;
    }

    public void setImage8(String image8) {
        this.Image8 = image8;
    }

    public String getImage9() {
        return Image9;
    }

    public void setImage9(String image9) {
        this.Image9 = image9;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        this.CommentCount = commentCount;
    }

    public String getPraiseCount() {
        return PraiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.PraiseCount = praiseCount;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }
}
