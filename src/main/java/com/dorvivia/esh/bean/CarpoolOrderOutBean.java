/*
 * Carries one carpool order row as strings: its ID, departure and destination city and address,
 * start and end time, car type, contact phone and name, head count, review state and customer ID,
 * each with a getter and setter. Compared with CarpoolDetailOutBean it holds city names instead of
 * the province-city-area strings, drops the remark, and adds the ID and CustID fields. No value is
 * parsed or validated, and every field is null until set.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class CarpoolOrderOutBean implements Serializable {
    private static final long serialVersionUID = 9010265451429368535L;
    /**
     * Its setter uses this.ID because the parameter has the same name as the field, unlike the
     * other setters, whose lower-case parameter names already differ from the capitalized fields.
     */
    private String ID;
    private String OutCityName;//出发地-城市
    private String GoCityName;//目的地-城市
    private String OutAddressDetail;//出发地-详细地址
    private String GoAddressDetail;//目的地-详细地址
    private String StartTime;//出发时间
    private String EndTime;//结束时间
    private String CarType;//车辆类型
    private String PhoneNumber;//联系电话
    private String Contacts;//联系人
    /**
     * Text rather than a number, so it has to be parsed before counting.
     */
    private String PeopleCount;//人数
    /**
     * Text as received; nothing here maps it to a label.
     */
    private String ItemState;//审核状态
    private String CustID;//用户ID

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOutCityName() {
        return OutCityName;
    }

    public void setOutCityName(String outCityName) {
        OutCityName = outCityName;
    }

    public String getGoCityName() {
        return GoCityName;
    }

    public void setGoCityName(String goCityName) {
        GoCityName = goCityName;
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

    public String getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        PeopleCount = peopleCount;
    }

    public String getItemState() {
        return ItemState;
    }

    public void setItemState(String itemState) {
        ItemState = itemState;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }
}
