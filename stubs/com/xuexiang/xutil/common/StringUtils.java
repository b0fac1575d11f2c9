// Stand-in for XUtil's StringUtils (not served): string checks.
package com.xuexiang.xutil.common;

public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
