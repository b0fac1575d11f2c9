/*
 * Extends Basic.Visitor, the same base Heartbeat uses, adding one User for user_info and another
 * for be_visited_user_info, both null until set.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

public class Visitor extends com.elnoro.entity.Basic.Visitor {

    User user_info;
    User be_visited_user_info;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public User getBe_visited_user_info() {
        return be_visited_user_info;
    }

    public void setBe_visited_user_info(User be_visited_user_info) {
        this.be_visited_user_info = be_visited_user_info;
    }
}
