package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

/**
 * One place in a ranking: the user and the value ranked by.
 */
public class RankingList {
    User user_info;
    /**
     * Kept as text; nothing here parses or compares it.
     */
    String value;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
