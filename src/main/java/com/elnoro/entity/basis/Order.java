/*
 * Maps an order onto Log's four corner getters: shop name and money on the top row, create_time
 * and status on the bottom row.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Order extends Log implements Serializable {
    public ShopInfo shop_info;
    public String money;
    public String status;
    public String create_time;

    @Override
    public String getLeftTop() {
        return shop_info.name;
    }

    @Override
    public String getRightTop() {
        return money;
    }

    @Override
    public String getLeftBottom() {
        return create_time;
    }

    @Override
    public String getRightBottom() {
        return status;
    }
}
