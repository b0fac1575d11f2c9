/*
 * Adds a reward_id and its ShopInfo to the need value of the base reward.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.ShopInfo;

public class Reward extends com.elnoro.entity.basis.Reward {
    public int reward_id;
    public ShopInfo shop_info;
}
