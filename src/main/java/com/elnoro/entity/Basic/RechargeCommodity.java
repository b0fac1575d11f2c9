/*
 * Plain holder for one coin package, with getters and setters and no logic.
 */
package com.elnoro.entity.Basic;

import java.util.List;

/**
 * Coin package: number of coins, price, bonus lines and an activity label (empty for none).
 */
public class RechargeCommodity {
    int recharge_commodity_id;
    /**
     * The coin count is an int while the price is text, so the price needs parsing before any
     * arithmetic.
     */
    int number;
    String price;
    /**
     * The bonus list reads as null when never set, so check it before iterating. It is returned as
     * stored, not copied.
     */
    List<String> give;
    String activity;

    public int getRecharge_commodity_id() {
        return recharge_commodity_id;
    }

    public void setRecharge_commodity_id(int recharge_commodity_id) {
        this.recharge_commodity_id = recharge_commodity_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getGive() {
        return give;
    }

    public void setGive(List<String> give) {
        this.give = give;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }
}
