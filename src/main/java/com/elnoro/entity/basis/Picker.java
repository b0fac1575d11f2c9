/*
 * Holds a value string together with its label string.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Picker implements Serializable {
    public String value;
    public String label;
}
