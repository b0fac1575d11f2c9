/*
 * Adds a GiftCommodity reference to the inherited int count; the reference is null until set.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.GiftCommodity;

public class GiftWall extends com.elnoro.entity.Basic.GiftWall {
    GiftCommodity gift_commodity_info;

    public GiftCommodity getGift_commodity_info() {
        return gift_commodity_info;
    }

    public void setGift_commodity_info(GiftCommodity gift_commodity_info) {
        this.gift_commodity_info = gift_commodity_info;
    }
}
