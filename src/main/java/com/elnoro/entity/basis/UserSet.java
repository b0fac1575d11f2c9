/*
 * User settings made of say_hello text and three Boolean switches, all null until they are
 * assigned.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class UserSet implements Serializable {
    public String say_hello;
    public Boolean show_online;
    public Boolean show_distance;
    public Boolean intelligent_chat_switch;
}
