package com.elnoro.utils.Sdkinit;

import android.app.Application;

import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xutil.XUtil;

/**
 * Starts the basic libraries once the user has agreed to the privacy policy
 * (XUI itself is started by MyApp).
 */
public class XBasicLibInit {
    /**
     * Call once, and only after consent. XUI must already be started.
     */
    public static void init(Application application) {
        XUtil.init(application);
        XRouter.init(application);
    }
}
