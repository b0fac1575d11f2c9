/*
 * Extends the base interaction record with a User plus related dynamic and comment objects.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.User;

public class DynamicInteractive extends com.elnoro.entity.Basic.DynamicInteractive {

    /**
     * Typed with the Basic DynamicInfo and DynamicComment rather than the subclasses in this
     * package, so only base members are reachable through these getters; a subclass instance can
     * still be assigned because it extends the base type.
     */
    com.elnoro.entity.Basic.DynamicInfo dynamic_info;
    User user_info;
    com.elnoro.entity.Basic.DynamicComment relation_info;

    public com.elnoro.entity.Basic.DynamicInfo getDynamic_info() {
        return dynamic_info;
    }

    public void setDynamic_info(com.elnoro.entity.Basic.DynamicInfo dynamic_info) {
        this.dynamic_info = dynamic_info;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public com.elnoro.entity.Basic.DynamicComment getRelation_info() {
        return relation_info;
    }

    public void setRelation_info(com.elnoro.entity.Basic.DynamicComment relation_info) {
        this.relation_info = relation_info;
    }
}
