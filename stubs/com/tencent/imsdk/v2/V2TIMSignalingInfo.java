// Stand-in for Tencent IM's V2TIMSignalingInfo (SDK and cloud not available): the invitation a signaling message carries
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMSignalingInfo {
    private final String inviteID;
    private final String inviter;
    private final List<String> inviteeList;
    private final String data;

    V2TIMSignalingInfo(String inviteID, String inviter, List<String> inviteeList, String data) {
        this.inviteID = inviteID;
        this.inviter = inviter;
        this.inviteeList = inviteeList;
        this.data = data;
    }

    public String getInviteID() {
        return inviteID;
    }

    public String getInviter() {
        return inviter;
    }

    public List<String> getInviteeList() {
        return inviteeList;
    }

    public String getData() {
        return data;
    }
}
