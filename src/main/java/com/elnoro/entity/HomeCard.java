/*
 * Pairs the location fields it inherits with the profile of one user.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

public class HomeCard extends com.elnoro.entity.basis.UserLocation{
    public UserInfo user_info;
}
