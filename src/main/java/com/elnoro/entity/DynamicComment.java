/*
 * Extends the base comment with a User and a list of child comments of this same type, so replies
 * can nest to any depth.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

import java.util.List;

public class DynamicComment extends com.elnoro.entity.Basic.DynamicComment {
    User user_info;
    List<DynamicComment> son_comment;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public List<DynamicComment> getSon_comment() {
        return son_comment;
    }

    public void setSon_comment(List<DynamicComment> son_comment) {
        this.son_comment = son_comment;
    }
}
