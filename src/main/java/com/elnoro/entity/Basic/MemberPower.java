/*
 * Holds a name, a describe text and an image string for one entry, with getters and setters and no
 * logic; unset fields read as null.
 */
package com.elnoro.entity.Basic;

public class MemberPower {
    String name;
    String describe;
    String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
