// Stand-in for XUtil's ClickUtils (not served): "press twice to exit" timing.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long sLastExitClick;

    public interface OnClick2ExitListener {
        /** First press: tell the user to press again. */
        void onRetry();

        /** Second press within the interval. */
        void onExit();
    }

    /**
     * Calls onExit when this press follows the previous one within intervalMillis, else onRetry.
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (sLastExitClick != 0 && now - sLastExitClick <= intervalMillis) {
            sLastExitClick = 0;
            listener.onExit();
        } else {
            sLastExitClick = now;
            listener.onRetry();
        }
    }
}
