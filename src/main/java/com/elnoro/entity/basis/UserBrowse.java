/*
 * Base browse record that holds only update_time; entity.UserBrowse adds the profile fields.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class UserBrowse implements Serializable {
    public String update_time;
}
