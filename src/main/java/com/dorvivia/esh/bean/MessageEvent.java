/*
 * Mutable message object: an int code given to the constructor but changeable through setCode,
 * plus an unread count with its own getter and setter.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 这是一个自定义的消息封装类
 */

public class MessageEvent implements Serializable {
    private int code;//消息码，用来判断
    private int unReadNum;//未读消息数
    /**
     * unReadNum is left at its default of 0 here.
     */
    public MessageEvent(int code) {
        super();
        this.code = code;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


}
