/*
 * A User with an extra public boxed choice flag, null until set.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

public class RecommendUser extends User {
    public Boolean choice;

    public Boolean getChoice() {
        return choice;
    }

    public void setChoice(Boolean choice) {
        this.choice = choice;
    }
}
