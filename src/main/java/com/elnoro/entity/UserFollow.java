/*
 * Gives the empty base follow record a user profile, distance_online text, and the sure and
 * sure_type fields.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

public class UserFollow extends com.elnoro.entity.basis.UserFollow {
    public UserInfo user_info;
    public String distance_online;
    public Boolean sure;
    public int sure_type;
}
