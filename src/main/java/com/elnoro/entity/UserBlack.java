/*
 * Adds the User object for pull_black_user_info to the inherited update_time; the reference is
 * null until set.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

public  class UserBlack extends com.elnoro.entity.Basic.UserBlack {

    User pull_black_user_info;

    public User getPull_black_user_info() {
        return pull_black_user_info;
    }

    public void setPull_black_user_info(User pull_black_user_info) {
        this.pull_black_user_info = pull_black_user_info;
    }
}
