/*
 * Membership tier record that groups its Power entries and ShopInfo items with name,
 * background_icon, expiry and is_open fields; its lists start null.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;
import java.util.List;

public class MemberShop implements Serializable {
    public String name;
    public String background_icon;
    public List<Power> power;
    public List<ShopInfo> shop;
    public String expire_time;
    public Boolean is_open;
}
