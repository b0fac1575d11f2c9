// Stand-in for XUI's CountDownButtonHelper (library not served): disables a button and counts down its text once a second, then restores it.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {
    private final TextView mButton;
    private final int mSeconds;
    private CharSequence mOriginalText;
    private CountDownTimer mTimer;

    public CountDownButtonHelper(TextView button, int seconds) {
        mButton = button;
        mSeconds = seconds;
    }

    public void start() {
        cancel();
        mOriginalText = mButton.getText();
        mButton.setEnabled(false);
        mButton.setText(mSeconds + "s");
        mTimer = new CountDownTimer(mSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButton.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                restore();
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            restore();
        }
    }

    private void restore() {
        mButton.setEnabled(true);
        mButton.setText(mOriginalText);
    }
}
