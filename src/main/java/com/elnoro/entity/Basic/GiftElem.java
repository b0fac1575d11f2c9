/*
 * Holds one gift message's gift name, image string and count, with no logic.
 */
package com.elnoro.entity.Basic;

/**
 * Gift carried in a chat message: which gift and how many.
 */
public class GiftElem {
    String gift_name;
    String gift_url;
    /**
     * An unset count reads as 0, and nothing here keeps it positive.
     */
    int number;

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
