// Stand-in for Tencent IM's V2TIMAdvancedMsgListener (SDK and cloud not available): hears new messages and C2C read receipts
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }
}
