/*
 * Plain holder for one item of the integral shop, with getters and setters and no checks; it is
 * Serializable, so it can be passed in an Intent.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;

/**
 * Commodity in the integral shop; the price is in integral.
 */
public class IntegralCommodity implements Serializable {
    int integral_commodity_id;
    String name;
    String image_url;
    /**
     * The price is text, not a number, so it must be parsed before it is compared with a balance.
     */
    String price;

    public int getIntegral_commodity_id() {
        return integral_commodity_id;
    }

    public void setIntegral_commodity_id(int integral_commodity_id) {
        this.integral_commodity_id = integral_commodity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
