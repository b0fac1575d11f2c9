// Stand-in for XUtil's FileUtils (not served): the app's disk cache folder.
package com.xuexiang.xutil.file;

import android.content.Context;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public final class FileUtils {

    /**
     * The external cache folder of the app, or its internal cache folder when there is no external one.
     */
    public static String getDiskCacheDir() {
        Context context = XUtil.getContext();
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    public static String getDiskCacheDir(String dirName) {
        return getDiskCacheDir() + File.separator + dirName;
    }
}
