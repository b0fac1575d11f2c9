/*
 * Base record that holds only an update_time string.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class UserBlack implements Serializable {
    public String update_time;
}
