/*
 * Base gift-wall record holding a single int count, default 0.
 */
package com.elnoro.entity.Basic;

public class GiftWall {
    int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
