/*
 * Pairs a type string with a name string.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class PayType implements Serializable {
    public String type;
    public String name;
}
