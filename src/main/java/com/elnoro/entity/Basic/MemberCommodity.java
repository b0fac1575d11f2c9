/*
 * Plain holder for one package on sale, with getters and setters and no logic.
 */
package com.elnoro.entity.Basic;

/**
 * Purchasable package (VIP, SVIP, offline privilege, sticky top, blind box).
 */
public class MemberCommodity {
    int member_commodity_id;
    String name;
    /**
     * Both prices are text, so working out a saving needs both of them parsed first. Either one
     * reads as null if unset.
     */
    String price;
    String original_price;

    public int getMember_commodity_id() {
        return member_commodity_id;
    }

    public void setMember_commodity_id(int member_commodity_id) {
        this.member_commodity_id = member_commodity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}
