/*
 * Holds a game's name and image string with getters and setters; unset fields read as null.
 */
package com.elnoro.entity.Basic;

public class Game {
    String name;
    String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
