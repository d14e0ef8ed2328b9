/*
 * Plain holder of an order's recipient name, phone number and detailed address as unvalidated
 * strings, with no logic beyond getters and setters.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Shipping address of a poverty-relief order, shown on the order detail.
 */
public class AdressDdOutBean implements Serializable {
    /**
     * Explicit so serialized instances keep the same stream version when the class is recompiled.
     */
    private static final long serialVersionUID = 7553507098585928485L;
    private String Name;//收货人
    private String PhoneNumber;//联系电话
    private String DetailAddress;//详细地址

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.DetailAddress = detailAddress;
    }
}
