package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Local: id and name of a comment's author or of the user replied to.
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = 7153092950211698374L;
    /**
     * Lower-case names, unlike the server beans; this bean is built locally, not read from a
     * response.
     */
    private String userId;//用户ID
    private String userName;//用户名

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
