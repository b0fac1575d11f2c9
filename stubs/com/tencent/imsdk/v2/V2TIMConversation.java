// Stand-in for Tencent IM's V2TIMConversation (SDK and cloud not available): the signed-in user's C2C conversation with one peer, holding its messages
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    final String userID;
    /** Oldest first. */
    final List<V2TIMMessage> messages = new ArrayList<>();
    V2TIMMessage lastMessage;
    int unreadCount;
    boolean pinned;
    long orderKey;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        String nick = V2TIMCloud.profile(userID).getNickName();
        return nick == null || nick.isEmpty() ? userID : nick;
    }

    public String getFaceUrl() {
        return V2TIMCloud.profile(userID).getFaceUrl();
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getOrderKey() {
        return orderKey;
    }
}
