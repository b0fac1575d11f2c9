/*
 * Extends the shared user profile with an other_party_locking flag that defaults to false.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

public class ChatUser extends UserInfo {
    public Boolean other_party_locking = false;
}
