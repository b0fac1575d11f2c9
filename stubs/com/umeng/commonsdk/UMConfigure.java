// Stand-in for Umeng's UMConfigure (service): set-up calls that report nothing; there is no OAID on this host.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    /** The channel given to preInit. */
    public static String sChannel = "";

    public static void preInit(Context context, String appKey, String channel) {
        sChannel = channel == null ? "" : channel;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    /** Calls back with an empty OAID: this host has no device identifier service. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}
