package com.elnoro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The privacy agreement asked for before anything else starts.
 */
public class PrivacyUtils {
    /**
     * Shows the agreement; agreeing runs {@code submitListener}. Refusing at start-up ({@code type}
     * "init") closes the app, as nothing may start without consent; the start-up dialog cannot be
     * cancelled otherwise.
     */
    public static void showPrivacyDialog(Activity activity, DialogInterface.OnClickListener submitListener, String type) {
        // Any other type, null included, gives a cancellable dialog where refusing only closes it.
        boolean init = "init".equals(type);
        // The agree button closes the dialog after running submitListener; with a null listener it
        // just closes.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！我们依据《用户协议》和《隐私政策》处理您的个人信息：为向您提供交友、聊天、动态等服务，"
                        + "需要收集您的设备信息、位置信息和您主动填写的资料。点击“同意”即表示您已阅读并同意上述协议。")
                .setCancelable(!init)
                .setPositiveButton("同意", submitListener)
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    // finish closes this activity only.
                    if (init) activity.finish();
                })
                .show();
    }
}
