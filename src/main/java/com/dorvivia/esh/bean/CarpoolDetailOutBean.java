/*
 * Holds one carpool entry's details as plain strings (departure and destination regions and
 * addresses, start and end time, car type, head count, contact name and phone, remark and review
 * state), with a getter and setter for each field. Nothing is converted or checked, so values such
 * as the head count and the review state stay text and readers have to parse or compare them
 * themselves. Any field is null until it is set.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class CarpoolDetailOutBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java serialization of this class matching across added
     * members, as long as the value itself is left unchanged.
     */
    private static final long serialVersionUID = 2454703248352549179L;
    private String OutProvinceCityArea;//出发地-省-市-区
    private String GoProvinceCityArea;//目的地-省-市-区
    private String OutAddressDetail;//出发地-详细地址
    private String GoAddressDetail;//目的地-详细地址
    private String StartTime;//出发时间
    private String EndTime;//结束时间
    private String CarType;//车辆类型
    /**
     * Kept as a String, so a value like "3" has to be parsed before any arithmetic, and
     * non-numeric text is stored as given.
     */
    private String PeopleCount;//人数
    private String PhoneNumber;//联系电话
    private String Contacts;//联系人
    private String Remark;//备注
    /**
     * Stored as received with no mapping to a meaning here; callers decide how each state value is
     * shown.
     */
    private String ItemState;//审核状态

    public String getOutProvinceCityArea() {
        return OutProvinceCityArea;
    }

    public void setOutProvinceCityArea(String outProvinceCityArea) {
        OutProvinceCityArea = outProvinceCityArea;
    }

    public String getGoProvinceCityArea() {
        return GoProvinceCityArea;
    }

    public void setGoProvinceCityArea(String goProvinceCityArea) {
        GoProvinceCityArea = goProvinceCityArea;
    }

    public String getOutAddressDetail() {
        return OutAddressDetail;
    }

    public void setOutAddressDetail(String outAddressDetail) {
        OutAddressDetail = outAddressDetail;
    }

    public String getGoAddressDetail() {
        return GoAddressDetail;
    }

    public void setGoAddressDetail(String goAddressDetail) {
        GoAddressDetail = goAddressDetail;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        PeopleCount = peopleCount;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getItemState() {
        return ItemState;
    }

    public void setItemState(String itemState) {
        ItemState = itemState;
    }
}
