/*
 * Holds one order row: id, title, description, image address, amount and state, all as strings.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * One of the user's poverty-relief orders.
 */
public class FpDingDanOutBean implements Serializable {
    private static final long serialVersionUID = 2806351219169253942L;
    private String ID;//订单ID
    private String Title;//标题
    private String Content;//描述
    private String ImageUrl;//图片地址
    /**
     * Amount as received text, shown as is.
     */
    private String Money;//金额
    /**
     * The state code is a String, so an order awaiting shipment is matched with "2".equals(...),
     * never with ==, and null matches no state.
     */
    private String OrderState;//订单状态 1待付款 2待发货 3待收货 4已取消 5已完成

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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        this.Money = money;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        this.OrderState = orderState;
    }
}
