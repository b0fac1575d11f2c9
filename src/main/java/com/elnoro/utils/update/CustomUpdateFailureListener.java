package com.elnoro.utils.update;

import com.elnoro.utils.XToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

/**
 * What happens when an update check fails or finds no new version: a toast when the user asked
 * for the check, nothing otherwise.
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {
    private final boolean mNeedErrorTip;

    public CustomUpdateFailureListener(boolean needErrorTip) {
        mNeedErrorTip = needErrorTip;
    }

    @Override
    public void onFailure(UpdateError error) {
        // False for automatic checks at start-up, true where the user asked for the check.
        if (mNeedErrorTip) {
            // Shows the update library's own message.
            XToastUtils.toast(error.getMessage());
        }
    }
}
