/*
 * Holds per-conversation display data: an intimacy score, locking and gif flags, the last message
 * text and its color, and two lists of Router tips, one for self and one for the other side.
 */
package com.elnoro.entity.Basic;

import java.util.List;

public class CloudCustomData {
    float intimacy = 0;
    /**
     * These boxed Boolean fields default to false, but a setter can still store null, so callers
     * that unbox getLocking or getGif must allow for it.
     */
    Boolean locking = false;
    Boolean gif= false;

    String last_msg_text = "";

    String last_msg_text_color = "";
    /**
     * Unlike the fields above, these lists have no initializer and stay null until set.
     */
    List<Router> self_tips_routers;
    List<Router> other_tips_routers;
    public List<Router> getSelf_tips_routers() {
        return self_tips_routers;
    }

    public void setSelf_tips_routers(List<Router> self_tips_routers) {
        this.self_tips_routers = self_tips_routers;
    }

    public List<Router> getOther_tips_routers() {
        return other_tips_routers;
    }

    public void setOther_tips_routers(List<Router> other_tips_routers) {
        this.other_tips_routers = other_tips_routers;
    }

    public float getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }

    public Boolean getLocking() {
        return locking;
    }

    public void setLocking(Boolean locking) {
        this.locking = locking;
    }

    public Boolean getGif() {
        return gif;
    }

    public void setGif(Boolean gif) {
        this.gif = gif;
    }

    public String getLast_msg_text() {
        return last_msg_text;
    }

    public void setLast_msg_text(String last_msg_text) {
        this.last_msg_text = last_msg_text;
    }

    public String getLast_msg_text_color() {
        return last_msg_text_color;
    }

    public void setLast_msg_text_color(String last_msg_text_color) {
        this.last_msg_text_color = last_msg_text_color;
    }
}
