/*
 * Adds a User and a DynamicTopic to the inherited dynamic fields; both references stay null until
 * their setters run, and each getter returns whatever was last set.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.DynamicTopic;
import com.elnoro.entity.Basic.User;

public class DynamicInfo extends com.elnoro.entity.Basic.DynamicInfo {
    User user_info;
    DynamicTopic dynamic_topic_info;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public DynamicTopic getDynamic_topic_info() {
        return dynamic_topic_info;
    }

    public void setDynamic_topic_info(DynamicTopic dynamic_topic_info) {
        this.dynamic_topic_info = dynamic_topic_info;
    }
}
