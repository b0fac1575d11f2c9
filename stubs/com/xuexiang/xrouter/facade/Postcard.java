// Stand-in for XRouter's Postcard (not served): a route path plus extras; navigation() starts the app activity named by the path's last segment.
package com.xuexiang.xrouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xuexiang.xutil.XUtil;

import java.io.Serializable;

public final class Postcard {
    private static final String TAG = "XRouter";
    /** Packages, under the app's package, where route targets are looked for, in order. */
    private static final String[] TARGET_PACKAGES = {".activity.", "."};

    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /**
     * Starts the route's activity from the application context.
     */
    public Object navigation() {
        return navigation(null);
    }

    /**
     * Starts the route's activity from the given context (the application context when null);
     * a path with no matching activity is logged and nothing starts.
     */
    public Object navigation(Context context) {
        Context from = context != null ? context : XUtil.getContext();
        Class<?> target = findTarget(from.getPackageName());
        if (target == null) {
            Log.e(TAG, "No route found for path: " + path);
            return null;
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    private Class<?> findTarget(String appPackage) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            return null;
        }
        for (String pkg : TARGET_PACKAGES) {
            try {
                Class<?> clazz = Class.forName(appPackage + pkg + name);
                if (Activity.class.isAssignableFrom(clazz)) {
                    return clazz;
                }
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        return null;
    }
}
