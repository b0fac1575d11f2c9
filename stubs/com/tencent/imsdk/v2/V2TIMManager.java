// Stand-in for Tencent IM's V2TIMManager (SDK and cloud not available): sign-in to the in-process chat service, profiles, and the managers
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.instance;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return V2TIMSignalingManager.instance;
    }

    /** Signs userID in; the user sig is not checked, as there is no cloud key here. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        V2TIMCloud.loginUser = userID;
        V2TIMCloud.ok(callback);
    }

    public String getLoginUser() {
        return V2TIMCloud.loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            list.add(V2TIMCloud.profile(id));
        }
        V2TIMCloud.ok(callback, list);
    }

    /** Updates the signed-in user's profile with the fields set in info. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (V2TIMCloud.loginUser == null) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo self = V2TIMCloud.profile(V2TIMCloud.loginUser);
        if (info.getNickName() != null) {
            self.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            self.setFaceUrl(info.getFaceUrl());
        }
        if (info.getGender() != 0) {
            self.setGender(info.getGender());
        }
        for (Map.Entry<String, byte[]> e : info.getCustomInfo().entrySet()) {
            self.getCustomInfo().put(e.getKey(), e.getValue());
        }
        V2TIMCloud.ok(callback);
    }
}
