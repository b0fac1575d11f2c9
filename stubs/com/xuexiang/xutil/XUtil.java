// Stand-in for XUtil's XUtil (not served): gives the utils the application context.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {
    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    /**
     * The running application (so a new application, as in each Robolectric test, is never missed),
     * else the one given to init.
     */
    public static Context getContext() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException ignored) {
            // fall back to the context given to init
        }
        return sContext;
    }
}
