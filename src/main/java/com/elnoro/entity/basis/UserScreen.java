/*
 * Filter criteria in which every field has a default: an empty residence, zeros, and a 0 to 0 age
 * range, so no filter starts null.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class UserScreen implements Serializable {
    public String residence = "";
    public int marital_status = 0;
    public FavoriteAge age = new FavoriteAge();
    public int income = 0;
    public int height = 0;
    public int figure = 0;
    public int education = 0;
}
