/*
 * Standalone invite record that extends no base class: a User plus invite_grade,
 * cumulative_income_value and create_time, all four null until set.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

public  class UserInvite {

    /**
     * Grade, income and time are all Strings, so any numeric or date handling needs parsing by the
     * caller.
     */
    String invite_grade;
    User user_info;
    String cumulative_income_value;
    String create_time;

    public String getInvite_grade() {
        return invite_grade;
    }

    public void setInvite_grade(String invite_grade) {
        this.invite_grade = invite_grade;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public String getCumulative_income_value() {
        return cumulative_income_value;
    }

    public void setCumulative_income_value(String cumulative_income_value) {
        this.cumulative_income_value = cumulative_income_value;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
