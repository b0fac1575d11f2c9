/*
 * Pairs a user profile with a distance_online string and has no coordinate fields.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

public class UserLocation {
    public UserInfo user_info;
    public String distance_online;
}
