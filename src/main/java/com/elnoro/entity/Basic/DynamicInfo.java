/*
 * Plain data holder for one post, with a getter and setter for each field and no logic. Because it
 * is Serializable, it can travel inside an Intent or Bundle.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;
import java.util.List;

/**
 * A post: its author's id, text, images and city, with counts of views, comments and likes, and
 * whether the current user liked it or wrote it.
 */
public class DynamicInfo implements Serializable {
    int dynamic_id;
    int user_id;
    String text;
    /**
     * Null when never set, so callers must check it before looping over the images.
     */
    List<String> images;
    String city;
    String create_time;
    /**
     * The three counts default to 0. Changing them here changes only this object, and nothing is
     * sent anywhere.
     */
    int browse;
    int comment;
    int fabulous;
    /**
     * Both flags default to false when unset, so such a post counts as not liked and not the
     * user's own.
     */
    boolean is_fabulous;
    boolean is_self;

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    /**
     * Returns the stored flag only; the count in fabulous is not adjusted alongside it.
     */
    public boolean getIs_fabulous() {
        return is_fabulous;
    }

    public void setIs_fabulous(boolean is_fabulous) {
        this.is_fabulous = is_fabulous;
    }

    public boolean getIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }
}
