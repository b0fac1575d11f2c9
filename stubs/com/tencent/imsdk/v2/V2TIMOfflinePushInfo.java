// Stand-in for Tencent IM's V2TIMOfflinePushInfo (SDK and cloud not available): push title/text; no push service here, so the cloud ignores it
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
