// Stand-in for Tencent IM's V2TIMSignalingManager (SDK and cloud not available): call invitations travel as custom messages carrying signaling info
package com.tencent.imsdk.v2;

import java.util.Collections;

public class V2TIMSignalingManager {
    static final V2TIMSignalingManager instance = new V2TIMSignalingManager();

    /** The invitation the message carries, or null for an ordinary message. */
    public V2TIMSignalingInfo getSignalingInfo(V2TIMMessage msg) {
        return msg.signalingInfo;
    }

    /** Delivers an invitation from the signed-in user to invitee's listeners; answers the invite id. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMValueCallback<String> callback) {
        if (V2TIMCloud.loginUser == null || invitee == null || invitee.isEmpty()) {
            V2TIMCloud.fail(callback, V2TIMCloud.loginUser == null ? V2TIMCloud.ERR_SDK_NOT_LOGGED_IN : V2TIMCloud.ERR_INVALID_PARAMETERS, "invite failed");
            return null;
        }
        // timeout is ignored, so the invitation never times out as it does in the SDK.
        String inviteID = V2TIMCloud.newMsgID();
        V2TIMMessage m = V2TIMMessageManager.instance.createCustomMessage(data == null ? new byte[0] : data.getBytes());
        m.signalingInfo = new V2TIMSignalingInfo(inviteID, V2TIMCloud.loginUser, Collections.singletonList(invitee), data);
        V2TIMCloud.deliver(V2TIMCloud.loginUser, invitee, m);
        V2TIMCloud.ok(callback, inviteID);
        return inviteID;
    }
}
