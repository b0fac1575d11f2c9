package com.elnoro.utils.Sdkinit;

import android.app.Application;

import com.elnoro.utils.update.CustomUpdateFailureListener;
import com.xuexiang.xupdate.XUpdate;

/**
 * Starts the version-update library; a failed check ends quietly.
 */
public class XUpdateInit {
    public static void init(Application application) {
        // Set before init, so failed automatic checks never toast.
        XUpdate.get().setOnUpdateFailureListener(new CustomUpdateFailureListener(false));
        XUpdate.get().init(application);
    }
}
