/*
 * Holds a friend request's values, namely the customer, the friend's customer id and a nickname,
 * plus the caller's transaction type, key and timestamp. All are fixed at construction, with
 * phoneType preset to "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

public class AddFriendOnBean implements Serializable{

    private static final long serialVersionUID = -8479896549324875610L;
    private String phoneType = "android";
    private String TransType;//接口唯一标识
    private String TransKey;//版本号
    private long TrasnTimeSpan;//时间戳
    private String pCustID;//用户id
    private String pFriendCustID;//好友id
    private String pNickName;//好友昵称

    public AddFriendOnBean(String transType, String transKey, long trasnTimeSpan, String pCustID, String pFriendCustID, String pNickName) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.pCustID = pCustID;
        this.pFriendCustID = pFriendCustID;
        this.pNickName = pNickName;
    }
}
