// Stand-in for Tencent IM's V2TIMConversationManager (SDK and cloud not available): lists, pins, deletes and marks read the signed-in user's conversations
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the signed-in user's conversations in shared V2TIMCloud state, answering through
 * V2TIMCloud.ok or fail and announcing changes through V2TIMCloud.changed, deleted and
 * totalUnreadChanged.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager instance = new V2TIMConversationManager();

    /** The listener hears the events of the user signed in now. */
    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMCloud.conversationListeners.put(listener, V2TIMCloud.loginUser);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMCloud.conversationListeners.remove(listener);
    }

    /** Pinned first, then by last message time, newest first; nextSeq is the position to start from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMCloud.loginUser == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(V2TIMCloud.conversationsOf(V2TIMCloud.loginUser).values());
        Collections.sort(all, (a, b) -> {
            if (a.pinned != b.pinned) {
                return a.pinned ? -1 : 1;
            }
            long ta = a.lastMessage == null ? 0 : a.lastMessage.timestamp;
            long tb = b.lastMessage == null ? 0 : b.lastMessage.timestamp;
            if (ta != tb) {
                return Long.compare(tb, ta);
            }
            return Long.compare(b.orderKey, a.orderKey);
        });
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMCloud.ok(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation conversation = V2TIMCloud.find(conversationID);
        if (conversation == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no such conversation");
        } else {
            V2TIMCloud.ok(callback, conversation);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (V2TIMCloud.loginUser == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMCloud.ok(callback, V2TIMCloud.totalUnread(V2TIMCloud.loginUser));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMCloud.find(conversationID);
        if (conversation == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        conversation.pinned = isPinned;
        V2TIMCloud.changed(V2TIMCloud.loginUser, conversation);
        V2TIMCloud.ok(callback);
    }

    /** Sets the conversation's unread count to 0 (timestamp/sequence 0 = everything) and sends the peer a read receipt. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMCloud.find(conversationID);
        if (conversation == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        // cleanTimestamp and cleanSequence are never read, so the whole count drops to 0 whatever
        // they hold, unlike the SDK, which clears only up to a nonzero point.
        if (conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            V2TIMCloud.changed(V2TIMCloud.loginUser, conversation);
            V2TIMCloud.totalUnreadChanged(V2TIMCloud.loginUser);
            V2TIMCloud.readReceipt(V2TIMCloud.loginUser, conversation.userID);
        }
        V2TIMCloud.ok(callback);
    }

    /** Removes the conversation and the signed-in user's copy of its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (V2TIMCloud.find(conversationID) == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no such conversation");
            return;
        }
        delete(Collections.singletonList(conversationID));
        V2TIMCloud.ok(callback);
    }

    /**
     * clearMessage is never read: found conversations are removed with their messages either way,
     * unlike the SDK, which keeps the messages when it is false.
     */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage, V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        List<String> found = new ArrayList<>();
        for (String id : conversationIDList) {
            boolean exists = V2TIMCloud.find(id) != null;
            if (exists) {
                found.add(id);
            }
            results.add(new V2TIMConversationOperationResult(id, exists ? 0 : V2TIMCloud.ERR_INVALID_PARAMETERS));
        }
        if (!found.isEmpty()) {
            delete(found);
        }
        V2TIMCloud.ok(callback, results);
    }

    private static void delete(List<String> conversationIDs) {
        boolean hadUnread = false;
        for (String id : conversationIDs) {
            V2TIMConversation removed = V2TIMCloud.conversationsOf(V2TIMCloud.loginUser).remove(V2TIMCloud.peerOf(id));
            hadUnread |= removed.unreadCount > 0;
        }
        V2TIMCloud.deleted(V2TIMCloud.loginUser, new ArrayList<>(conversationIDs));
        if (hadUnread) {
            V2TIMCloud.totalUnreadChanged(V2TIMCloud.loginUser);
        }
    }
}
