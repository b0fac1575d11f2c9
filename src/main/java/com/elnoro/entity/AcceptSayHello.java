/*
 * Extends the base say-hello record, adding the sending side's full User object next to the
 * inherited int ids.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

public class AcceptSayHello extends com.elnoro.entity.Basic.AcceptSayHello {

    User from_user_info;

    public User getFrom_user_info() {
        return from_user_info;
    }

    public void setFrom_user_info(User from_user_info) {
        this.from_user_info = from_user_info;
    }
}
