/*
 * Shares one Config across the process: setConfig stores it, and getConfig reads it back from the
 * single instance that getInstance makes lazily.
 */
package com.elnoro.my;

import com.elnoro.entity.Basic.Config;

public class GlobalConfig {
    private static GlobalConfig instance;
    private Config config;

    protected GlobalConfig() {}

    public static GlobalConfig getInstance() {
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                // This second null check stops two threads that both passed the outer check from
                // each creating an instance.
                if (instance == null) instance = new GlobalConfig();
            }
        }
        return instance;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        // Null until the config has been loaded (SplashActivity).
        return config;
    }
}
