// Stand-in for XRouter's XRouter (not served): builds a Postcard for a path; with no generated route table, the path's last segment names the app's activity.
package com.xuexiang.xrouter.launcher;

import android.app.Application;

import com.xuexiang.xrouter.facade.Postcard;
import com.xuexiang.xutil.XUtil;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        XUtil.init(application);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
