// Stand-in for XUtil's PathUtils (not served): paths of storage folders.
package com.xuexiang.xutil.app;

import android.os.Environment;

public final class PathUtils {

    /**
     * The external storage Download folder.
     */
    public static String getExtDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
