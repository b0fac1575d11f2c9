/*
 * Base reward record that holds only the need integer, which is 0 when unset.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Reward implements Serializable {
    public int need;
}
