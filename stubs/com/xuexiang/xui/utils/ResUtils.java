// Stand-in for XUI's ResUtils (library not served): reads resources through the context XUI.init stored.
package com.xuexiang.xui.utils;

import com.xuexiang.xui.XUI;

public class ResUtils {
    public static String[] getStringArray(int resId) {
        return XUI.getContext().getResources().getStringArray(resId);
    }
}
