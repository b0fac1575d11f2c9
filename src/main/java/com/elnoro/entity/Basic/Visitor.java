/*
 * Carries one string, update_time, which callers read and replace through a plain getter and
 * setter.
 */
package com.elnoro.entity.Basic;

public class Visitor {
    String update_time;//最后一次访问日期

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
