/*
 * Entry in MemberShop's power list, with icon, name and describe strings.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Power implements Serializable {
    public String icon;
    public String name;
    public String describe;
}
