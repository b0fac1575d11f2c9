package com.elnoro.utils.AppStatusManager;

/**
 * Whether the app went through SplashActivity in this process: -1 until the splash sets 1, so an
 * activity restored after the process was killed restarts from the splash (BaseActivity).
 */
public class AppStatusManager {
    /**
     * volatile so the unlocked first check never sees a partly built instance.
     */
    private static volatile AppStatusManager instance;
    /**
     * This is held only in memory, so a new process starts at -1 again until the splash runs.
     */
    private int mAppStatus = -1;

    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) instance = new AppStatusManager();
            }
        }
        return instance;
    }

    public int getmAppStatus() {
        return mAppStatus;
    }

    public void setmAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }
}
