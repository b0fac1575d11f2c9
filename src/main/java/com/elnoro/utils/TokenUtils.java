package com.elnoro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xuexiang.xui.XUI;

/**
 * The signed-in user's token, kept in SharedPreferences ("token") so a restart stays signed in.
 * Api.authLogin stores it; HttpUtils sends it with every request.
 */
public class TokenUtils {
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences preferences() {
        return XUI.getContext().getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        // Null if no token was ever stored.
        return preferences().getString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        // Storing null removes the key.
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }

    public static boolean hasToken() {
        String token = getToken();
        // An empty token counts as signed out.
        return token != null && !token.isEmpty();
    }

    /**
     * After the server has accepted the logout: forget the token, so the next start shows the
     * login screen.
     */
    public static void handleLogoutSuccess() {
        // apply writes in the background; getToken returns null at once.
        preferences().edit().remove(KEY_TOKEN).apply();
    }
}
