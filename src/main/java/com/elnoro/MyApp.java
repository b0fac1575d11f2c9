/*
 * Sets up the application: the XUI toolkit and Umeng pre-initialization run only when the current
 * process's name equals the package name. isDebug always reports false.
 */
package com.elnoro;

import android.app.Application;
import android.os.Process;

import com.elnoro.utils.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.xuexiang.xui.XUI;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // 仅在主进程中初始化
        if (getPackageName().equals(Utils.getProcessName(this, Process.myPid()))) {
            XUI.init(this);
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "");
        }
    }

    // App 是否为 DEBUG Mode
    public static boolean isDebug() {
        return false;
    }
}
