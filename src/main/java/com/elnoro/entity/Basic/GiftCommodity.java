/*
 * Plain holder for one gift on sale, with getters and setters and no checks.
 */
package com.elnoro.entity.Basic;

/**
 * Gift in the gift mall; the price is in coins.
 */
public class GiftCommodity {
    int gift_commodity_id;
    String gift_name;
    String gift_url;
    /**
     * The price is kept as text, so it must be parsed before any arithmetic or comparison with a
     * balance. It is null if never set.
     */
    String gift_price;

    public int getGift_commodity_id() {
        return gift_commodity_id;
    }

    public void setGift_commodity_id(int gift_commodity_id) {
        this.gift_commodity_id = gift_commodity_id;
    }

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

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }
}
