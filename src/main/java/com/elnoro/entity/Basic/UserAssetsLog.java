/*
 * Holder for one row of an asset log: the changed amount and the remaining balance are text,
 * create_time is text, and routers lists the Router entries attached to the row. Every accessor
 * stores or returns its value unchanged.
 */
package com.elnoro.entity.Basic;

import java.util.List;

/**
 * One change of a user's assets; increase_or_decrease is 1 for an increase.
 */
public class UserAssetsLog {
    String value;
    /**
     * Under the class rule only 1 means an increase, so the int default 0 of a never-set field
     * reads as a decrease.
     */
    int increase_or_decrease;
    String surplus;
    String create_time;
    List<Router> routers;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIncrease_or_decrease() {
        return increase_or_decrease;
    }

    public void setIncrease_or_decrease(int increase_or_decrease) {
        this.increase_or_decrease = increase_or_decrease;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<Router> getRouters() {
        return routers;
    }

    public void setRouters(List<Router> routers) {
        this.routers = routers;
    }
}
