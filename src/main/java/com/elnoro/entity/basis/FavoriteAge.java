/*
 * Age range whose min and max are both 0 until they are set.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class FavoriteAge implements Serializable {
    public int min = 0;
    public int max = 0;
}
