/*
 * Extends the base chat info with a User, an int type, a pinned flag and a PriceSet.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.PriceSet;
import com.elnoro.entity.Basic.User;

public class ChatInfo extends com.elnoro.entity.Basic.ChatInfo {
    User user_info;
    int type;
    Boolean pinned;
    PriceSet price_set;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns a boxed Boolean that starts null, so if (isPinned()) throws NullPointerException
     * until setPinned supplies a value.
     */
    public Boolean isPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }
    public PriceSet getPrice_set() {
        return price_set;
    }

    public void setPrice_set(PriceSet price_set) {
        this.price_set = price_set;
    }
}
