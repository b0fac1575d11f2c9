// Stand-in for Tencent IM's V2TIMMessageManager (SDK and cloud not available): creates, sends, stores and pages the signed-in user's C2C messages
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates messages with IDs from V2TIMCloud.newMsgID; sendMessage hands them to
 * V2TIMCloud.deliver, insertC2CMessageToLocalStorage stores without delivering, and the history
 * calls work on the signed-in user's own conversation copies.
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager instance = new V2TIMMessageManager();

    /** The listener hears the events of the user signed in now. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMCloud.msgListeners.put(listener, V2TIMCloud.loginUser);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMCloud.msgListeners.remove(listener);
    }

    private static V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = V2TIMCloud.newMsgID();
        m.sender = V2TIMCloud.loginUser;
        m.elemType = elemType;
        return m;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    /**
     * description and extension are dropped, so only data reaches the element, unlike the SDK,
     * which keeps both.
     */
    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        return createCustomMessage(data);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem(soundPath, duration);
        return m;
    }

    /** Sends a C2C message from the signed-in user to receiver (groups are not kept here). */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are never read, unlike the SDK, which
        // honours them.
        String refused;
        if (V2TIMCloud.loginUser == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no receiver");
        } else if (V2TIMCloud.backend != null && (refused = V2TIMCloud.backend.beforeSendMsg(V2TIMCloud.loginUser, receiver, message)) != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMCloud.fail(callback, 120001, refused);
        } else {
            V2TIMCloud.deliver(V2TIMCloud.loginUser, receiver, message);
            if (callback != null) {
                V2TIMCloud.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                });
            }
        }
        return message.msgID;
    }

    /** Puts a message into the signed-in user's conversation with userID as sent by sender, without delivering it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        if (V2TIMCloud.loginUser == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        message.sender = sender;
        message.userID = userID;
        message.self = V2TIMCloud.loginUser.equals(sender);
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
        message.faceUrl = V2TIMCloud.profile(sender).getFaceUrl();
        V2TIMCloud.store(V2TIMCloud.loginUser, userID, message, false);
        V2TIMCloud.ok(callback, message);
        return message.msgID;
    }

    /** Newest first: up to count messages older than option's lastMsg (or the newest when it is null). */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMCloud.loginUser == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // option.getType is never read, so each call pages older messages, unlike the SDK, whose
        // other get types fetch newer ones.
        V2TIMConversation conversation = V2TIMCloud.conversationsOf(V2TIMCloud.loginUser).get(option.userID);
        List<V2TIMMessage> all = conversation == null ? new ArrayList<>() : conversation.messages;
        int end = all.size();
        if (option.lastMsg != null) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).msgID.equals(option.lastMsg.msgID)) {
                    end = i;
                    break;
                }
            }
        }
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < option.count; i--) {
            page.add(all.get(i));
        }
        V2TIMCloud.ok(callback, page);
    }

    /** Empties the signed-in user's history with userID; the peer keeps its own copy. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        if (V2TIMCloud.loginUser == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = V2TIMCloud.conversationsOf(V2TIMCloud.loginUser).get(userID);
        if (conversation != null) {
            boolean hadUnread = conversation.unreadCount > 0;
            conversation.messages.clear();
            conversation.lastMessage = null;
            conversation.unreadCount = 0;
            V2TIMCloud.changed(V2TIMCloud.loginUser, conversation);
            if (hadUnread) {
                V2TIMCloud.totalUnreadChanged(V2TIMCloud.loginUser);
            }
        }
        V2TIMCloud.ok(callback);
    }
}
