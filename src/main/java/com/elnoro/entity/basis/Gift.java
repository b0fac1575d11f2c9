/*
 * Serializable gift entry whose gift_price is stored as a string, not a number.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Gift implements Serializable {
    public int gift_shop_id;
    public String gift_url;
    public String gift_name;
    public String gift_price;
}
