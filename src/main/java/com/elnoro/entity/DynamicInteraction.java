/*
 * Extends the base interaction record with a from_user_info profile and the dynamic_info record it
 * refers to.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

public class DynamicInteraction extends com.elnoro.entity.basis.DynamicInteraction {
    public UserInfo from_user_info;
    public com.elnoro.entity.basis.Dynamic dynamic_info;
}
