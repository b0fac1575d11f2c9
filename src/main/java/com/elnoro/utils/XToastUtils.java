/*
 * Shows messages as toasts on the XUI application context: toast() for a short display, error()
 * for a long one.
 */
package com.elnoro.utils;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

/**
 * Short toasts on the application context.
 */
public class XToastUtils {
    public static void toast(String message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(String message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
