/*
 * Holds one support tier of a project: id, title, description, amount, participant count and up to
 * six image addresses. Every value, the money and count included, is a String, so any arithmetic
 * or formatting needs parsing by the caller. The images are six separate fields rather than a
 * list, and a slot that is never set stays null.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A way (gift tier) to support a poverty-relief project; also built locally for the placeholder rows.
 */
public class CanJiaOutBean implements Serializable {
    private static final long serialVersionUID = 6983885102923041804L;
    private String ID;//档位ID
    private String Title;//标题
    private String Content;//描述
    /**
     * Amount kept as received text; no numeric form is stored beside it.
     */
    private String Money;//金额
    /**
     * Count kept as text as well, so it cannot be incremented here without parsing.
     */
    private String JoinCount;//参与人数
    /**
     * Six fixed slots; code that needs all images reads Image1 through Image6 one by one and must
     * allow for null or empty ones.
     */
    private String Image1;//图片1
    private String Image2;//图片2
    private String Image3;//图片3
    private String Image4;//图片4
    private String Image5;//图片5
    private String Image6;//图片6

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        this.Money = money;
    }

    public String getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(String joinCount) {
        this.JoinCount = joinCount;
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
}
