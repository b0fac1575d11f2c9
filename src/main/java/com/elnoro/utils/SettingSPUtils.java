package com.elnoro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xuexiang.xui.XUI;

/**
 * The app's local settings, kept in SharedPreferences ("setting").
 * Times are epoch seconds.
 */
public class SettingSPUtils {
    private static volatile SettingSPUtils instance;
    private final SharedPreferences mPreferences;
    private final Context context;

    private SettingSPUtils(Context context) {
        this.context = context;
        mPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static SettingSPUtils getInstance() {
        // one per application: the stored context changes when the application is created anew
        synchronized (SettingSPUtils.class) {
            // The contexts are compared by identity; a new application context yields a fresh
            // instance.
            if (instance == null || instance.context != XUI.getContext()) instance = new SettingSPUtils(XUI.getContext());
        }
        return instance;
    }

    /** First start: the privacy dialog is shown until it is accepted. */
    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install or cleared data shows the dialog.
        return mPreferences.getBoolean("is_first_open", true);
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        // apply writes in the background, but the new value is readable at once.
        mPreferences.edit().putBoolean("is_first_open", isFirstOpen).apply();
    }

    /** Until when the pair dialog stays away. */
    public long getPairTime() {
        // 0 means never set, so any current time is already past it.
        return mPreferences.getLong("pair_time", 0);
    }

    public void setPairTime(long time) {
        // Epoch seconds, like every time stored here.
        mPreferences.edit().putLong("pair_time", time).apply();
    }

    /** Until when the recommend dialog stays away. */
    public long getRecommendTime() {
        // 0 means never set, so the dialog is not held back.
        return mPreferences.getLong("recommend_time", 0);
    }

    public void setRecommendTime(long time) {
        mPreferences.edit().putLong("recommend_time", time).apply();
    }

    /** The fate-matching tips were shown once. */
    public boolean isFateMatchingTips() {
        // Defaults to false until the tips have been shown.
        return mPreferences.getBoolean("fate_matching_tips", false);
    }

    public void setFateMatchingTips(boolean shown) {
        mPreferences.edit().putBoolean("fate_matching_tips", shown).apply();
    }

    /** No ringtone for new messages. */
    public boolean isMute() {
        // Defaults to false, so the ringtone plays.
        return mPreferences.getBoolean("mute", false);
    }

    public void setMute(boolean mute) {
        mPreferences.edit().putBoolean("mute", mute).apply();
    }

    /** The "turn on notifications" dialog is not to be shown again. */
    public boolean isNoReminderPush() {
        // Defaults to false, so the dialog may be shown.
        return mPreferences.getBoolean("no_reminder_push", false);
    }

    public void setIsNoReminderPush(boolean noReminder) {
        mPreferences.edit().putBoolean("no_reminder_push", noReminder).apply();
    }
}
