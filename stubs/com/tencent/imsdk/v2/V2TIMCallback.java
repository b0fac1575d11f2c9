// Stand-in for Tencent IM's V2TIMCallback (SDK and cloud not available): result of an operation without a value
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
