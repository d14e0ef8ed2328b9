/*
 * EaseUser whose username is always lowercased before it reaches the superclass.
 */
package com.dorvivia.esh.bean;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
