/*
 * Holds one saved shipping address: id, recipient, phone, the province-city-district text, the
 * county code, the street detail and the default flag. ProvCityArea is display text and AreaCode a
 * code, so both must be changed together when the region changes.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A saved shipping address; Serializable so it can travel in an Intent extra.
 */
public class GetAddressOutBean implements Serializable {
    private static final long serialVersionUID = -7973436077787560320L;
    private String ID;//地址ID
    private String Name;//收货人
    private String PhoneNumber;//联系电话
    private String ProvCityArea;//省市区
    /**
     * The code of the chosen county, kept beside the display text in ProvCityArea.
     */
    private String AreaCode;//区县编码
    private String DetailAddress;//详细地址
    /**
     * Default flag as text, "1" for yes and "0" for no; a null value matches neither.
     */
    private String IsDefault;//是否默认 1是 0否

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

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getProvCityArea() {
        return ProvCityArea;
    }

    public void setProvCityArea(String provCityArea) {
        this.ProvCityArea = provCityArea;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        this.AreaCode = areaCode;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.DetailAddress = detailAddress;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        this.IsDefault = isDefault;
    }
}
