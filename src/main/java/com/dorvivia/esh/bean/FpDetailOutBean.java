/*
 * Holds one poverty-relief project's detail: text fields, funding figures, state and the user's
 * collection flag. Money and counts are strings, and the preset amounts come as one string joined
 * by '|' that the caller must split. FollowState is an int while ItemState stays a String, so the
 * two are checked in different ways.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Detail of one poverty-relief project.
 */
public class FpDetailOutBean implements Serializable {
    private static final long serialVersionUID = -158092847045414605L;
    private String ID;//项目ID
    private String Title;//标题
    /**
     * HTML markup, so it needs an HTML-capable view rather than plain text display.
     */
    private String Content;//内容(HTML)
    private String AddTime;//发布时间
    private String TypeName;//分类名称
    private String JoinCount;//支持人数
    /**
     * Raised and target amounts are both text; a progress figure needs both parsed first.
     */
    private String RealMoney;//已筹金额
    private String TargetMoney;//目标金额
    /**
     * A String here, so "1" is compared as text; GongGaoDetialOutBean keeps the same field as an
     * int.
     */
    private String ItemState;//状态 1进行中
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int FollowState;//收藏状态 1已收藏
    /**
     * Example: "10|50|100" split on the bar gives three presets; String.split takes a regex, so
     * the bar must be escaped as "\\|".
     */
    private String MoneyList;//默认金额,用|分隔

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

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public String getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(String joinCount) {
        this.JoinCount = joinCount;
    }

    public String getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(String realMoney) {
        this.RealMoney = realMoney;
    }

    public String getTargetMoney() {
        return TargetMoney;
    }

    public void setTargetMoney(String targetMoney) {
        this.TargetMoney = targetMoney;
    }

    public String getItemState() {
        return ItemState;
    }

    public void setItemState(String itemState) {
        this.ItemState = itemState;
    }

    public int getFollowState() {
        return FollowState;
    }

    public void setFollowState(int followState) {
        this.FollowState = followState;
    }

    public String getMoneyList() {
        return MoneyList;
    }

    public void setMoneyList(String moneyList) {
        this.MoneyList = moneyList;
    }
}
