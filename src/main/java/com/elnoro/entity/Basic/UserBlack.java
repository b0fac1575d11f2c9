/*
 * Base block-list record holding only an update_time String, null until set.
 */
package com.elnoro.entity.Basic;

public  class UserBlack {

    String update_time;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
