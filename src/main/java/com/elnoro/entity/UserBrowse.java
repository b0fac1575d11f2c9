/*
 * Extends the base browse record's update_time with a user profile, distance_online text, and the
 * sure and sure_type fields.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

public class UserBrowse extends com.elnoro.entity.basis.UserBrowse {
    public UserInfo user_info;
    public String distance_online;
    public Boolean sure;
    public int sure_type;
}
