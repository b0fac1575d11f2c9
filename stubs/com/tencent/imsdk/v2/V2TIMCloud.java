// Stand-in for Tencent IM's cloud (SDK and cloud not available): in-process store of every user's C2C conversations, messages, profiles and listeners
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All state lives here, keyed by user id, so several identities in one process can talk. Listeners
 * belong to the user signed in when they were added and hear only that user's events. Results and
 * events reach the app on the main looper.
 */
public final class V2TIMCloud {
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    static String loginUser;
    private static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    static final Map<V2TIMAdvancedMsgListener, String> msgListeners = new LinkedHashMap<>();
    static final Map<V2TIMConversationListener, String> conversationListeners = new LinkedHashMap<>();
    private static long order;

    /** The app server's side of the cloud (Tencent IM's account data and "before send" callback). */
    public interface Backend {
        /** Fills the user's profile from the server's account. */
        void portrait(String userID, V2TIMUserFullInfo info);

        /** Before a client's C2C message is delivered: null lets it through (its cloud custom data may be set), else the desc it fails with, code 120001. */
        String beforeSendMsg(String from, String to, V2TIMMessage message);
    }

    static Backend backend;

    private V2TIMCloud() {
    }

    /** Connects the server's backend; a new backend starts afresh: no one signed in, no conversations, profiles or listeners. */
    public static void connect(Backend server) {
        backend = server;
        loginUser = null;
        conversations.clear();
        profiles.clear();
        msgListeners.clear();
        conversationListeners.clear();
    }

    /**
     * Sends a message from one user id to another, as the server's REST API does: the sender keeps
     * {@code message} (marked sent), the receiver's store gets a copy that counts as unread, and the
     * listeners of both hear onRecvNewMessage and the conversation events. A test can
     * call this to deliver a message from any id to the signed-in user, then idle the main looper.
     * From another thread it runs on the main looper.
     */
    public static void send(String from, String to, V2TIMMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> send(from, to, message));
            return;
        }
        deliver(from, to, message);
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListenersOf(from)) {
                l.onRecvNewMessage(message);
            }
        });
    }

    static void deliver(String from, String to, V2TIMMessage message) {
        message.sender = from;
        message.userID = to;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.faceUrl = profile(from).getFaceUrl();
        store(from, to, message, false);
        if (to.equals(from)) {
            return;
        }
        V2TIMMessage copy = message.copyForReceiver();
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListenersOf(to)) {
                l.onRecvNewMessage(copy);
            }
        });
        store(to, from, copy, true);
    }

    static String newMsgID() {
        return UUID.randomUUID().toString();
    }

    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
        if (backend != null) {
            backend.portrait(userID, info);
        }
        return info;
    }

    static Map<String, V2TIMConversation> conversationsOf(String owner) {
        Map<String, V2TIMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    static String peerOf(String conversationID) {
        return conversationID != null && conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
    }

    /** The signed-in user's conversation with that id, or null. */
    static V2TIMConversation find(String conversationID) {
        return loginUser == null ? null : conversationsOf(loginUser).get(peerOf(conversationID));
    }

    /** Appends a message to owner's conversation with peer (creating it) and tells owner's listeners. */
    static void store(String owner, String peer, V2TIMMessage message, boolean countUnread) {
        Map<String, V2TIMConversation> map = conversationsOf(owner);
        V2TIMConversation conversation = map.get(peer);
        boolean created = conversation == null;
        if (created) {
            conversation = new V2TIMConversation(peer);
            map.put(peer, conversation);
        }
        conversation.messages.add(message);
        if (!message.excludedFromLastMessage) {
            conversation.lastMessage = message;
        }
        conversation.orderKey = ++order;
        boolean unread = countUnread && !message.excludedFromUnreadCount;
        if (unread) {
            conversation.unreadCount++;
        }
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        post(() -> {
            for (V2TIMConversationListener l : conversationListenersOf(owner)) {
                if (created) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
            }
        });
        if (unread) {
            totalUnreadChanged(owner);
        }
    }

    /** Tells owner's listeners that a conversation changed (pin, read, cleared). */
    static void changed(String owner, V2TIMConversation conversation) {
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        post(() -> {
            for (V2TIMConversationListener l : conversationListenersOf(owner)) {
                l.onConversationChanged(list);
            }
        });
    }

    static void deleted(String owner, List<String> conversationIDs) {
        post(() -> {
            for (V2TIMConversationListener l : conversationListenersOf(owner)) {
                l.onConversationDeleted(conversationIDs);
            }
        });
    }

    static long totalUnread(String owner) {
        long total = 0;
        for (V2TIMConversation c : conversationsOf(owner).values()) {
            total += c.unreadCount;
        }
        return total;
    }

    static void totalUnreadChanged(String owner) {
        long total = totalUnread(owner);
        post(() -> {
            for (V2TIMConversationListener l : conversationListenersOf(owner)) {
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    /** The reader has read the peer's messages: the peer's listeners get a C2C read receipt. */
    static void readReceipt(String reader, String peer) {
        List<V2TIMMessageReceipt> receipts = Collections.singletonList(new V2TIMMessageReceipt(reader, System.currentTimeMillis() / 1000));
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListenersOf(peer)) {
                l.onRecvC2CReadReceipt(receipts);
            }
        });
    }

    private static List<V2TIMAdvancedMsgListener> msgListenersOf(String owner) {
        List<V2TIMAdvancedMsgListener> list = new ArrayList<>();
        for (Map.Entry<V2TIMAdvancedMsgListener, String> e : msgListeners.entrySet()) {
            if (owner.equals(e.getValue())) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    private static List<V2TIMConversationListener> conversationListenersOf(String owner) {
        List<V2TIMConversationListener> list = new ArrayList<>();
        for (Map.Entry<V2TIMConversationListener, String> e : conversationListeners.entrySet()) {
            if (owner.equals(e.getValue())) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }
}
