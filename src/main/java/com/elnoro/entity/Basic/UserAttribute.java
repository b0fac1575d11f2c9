package com.elnoro.entity.Basic;

/**
 * Name and value shown in a row of a user's profile.
 */
public class UserAttribute {
    /**
     * Both fields are display text; nothing here checks or formats them.
     */
    String name;
    String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
