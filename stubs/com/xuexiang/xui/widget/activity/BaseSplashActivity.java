// Stand-in for XUI's BaseSplashActivity (library not served): shows a splash screen; after startSplash it waits the splash duration, then calls onSplashFinished.
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = this::onSplashFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout splash = new FrameLayout(this);
        ImageView logo = new ImageView(this);
        logo.setImageResource(getApplicationInfo().icon);
        splash.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(splash);
        onCreateActivity();
    }

    /** Set-up of the subclass; it calls startSplash when it is ready to leave. */
    protected abstract void onCreateActivity();

    /** Called once the splash duration has passed after startSplash. */
    protected abstract void onSplashFinished();

    protected long getSplashDurationMillis() {
        return 2000L;
    }

    protected void startSplash(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, getSplashDurationMillis());
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinish);
        super.onDestroy();
    }
}
