/*
 * Serializable base for chat details: a list of quick-reply strings and a float intimacy score
 * that starts at 0.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatInfo implements Serializable {
    /**
     * Starts as an empty mutable list, so getQuick_reply returns non-null unless setQuick_reply is
     * given null.
     */
    List<String> quick_reply = new ArrayList<>();
    float intimacy = 0;

    public List<String> getQuick_reply() {
        return quick_reply;
    }

    public void setQuick_reply(List<String> quick_reply) {
        this.quick_reply = quick_reply;
    }

    public float getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }
}
