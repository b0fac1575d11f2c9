/*
 * Product entry with a shop_id and name, and with price and money kept as strings.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class ShopInfo implements Serializable {
    public int shop_id;
    public String name;
    public String price;
    public String money;
}
