/*
 * Serializable post record that carries an author profile, counters, location text, content and
 * linked topics. The int fields default to 0, but the boxed isfabulous and the object fields start
 * null until they are assigned.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {
    public int id;
    public UserInfo user_info;
    public int fabulous;
    public int comment;
    public int oneself;
    public Boolean isfabulous;
    public String address;
    public int open_location;
    public String distancea;
    public DynamicContent content;
    public List<DynamicTopic> relation_topic_ids;
    public int show_wechat;
    public int examine_status;
}
