// Stand-in for Tencent IM's V2TIMSoundElem (SDK and cloud not available): a voice clip; the in-process cloud serves it from its local path
package com.tencent.imsdk.v2;

public class V2TIMSoundElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        // Gives the local path, where the SDK gives a download URL.
        V2TIMCloud.ok(callback, path);
    }
}
