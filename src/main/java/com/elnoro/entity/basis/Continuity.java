/*
 * Serializable record of the integral and continuity_data strings plus a current flag.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Continuity implements Serializable {
    public String integral;
    public String continuity_data;
    public Boolean current;
}
