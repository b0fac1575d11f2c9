/*
 * Extends the base order record with an IntegralCommodity reference, null until set, exposed
 * through a plain getter and setter.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.IntegralCommodity;

public class IntegralOrder extends com.elnoro.entity.Basic.IntegralOrder {
    IntegralCommodity integral_commodity_info;

    public IntegralCommodity getIntegral_commodity_info() {
        return integral_commodity_info;
    }

    public void setIntegral_commodity_info(IntegralCommodity integral_commodity_info) {
        this.integral_commodity_info = integral_commodity_info;
    }
}
