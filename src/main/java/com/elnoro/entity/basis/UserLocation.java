/*
 * Location with city, province and district names, float longitude and latitude, and
 * distance_online; HomeCard extends it with a profile.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class UserLocation implements Serializable {
    public String city;
    public String province;
    public String district;
    public float longitude;
    public float latitude;
    public String distance_online;
}
