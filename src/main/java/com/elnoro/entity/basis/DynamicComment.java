/*
 * Recursive comment record in which son_comment holds child comments of the same type. It starts
 * empty, so replies can nest to any depth without null checks. The boxed isfabulous may still be
 * null.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicComment implements Serializable {
    public int id;
    public UserInfo user_info;
    public int fabulous;
    public String text;
    public String create_time;
    public String to_username;
    public List<DynamicComment> son_comment = new ArrayList<>();
    public Boolean isfabulous;
}
