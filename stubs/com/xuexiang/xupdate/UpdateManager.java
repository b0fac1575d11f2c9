// Stand-in for XUpdate's UpdateManager (not served): a version check or apk download; with no update server, both end in an error.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class UpdateManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUpdateUrl;
    private final String mApkCacheDir;

    UpdateManager(Builder builder) {
        mUpdateUrl = builder.updateUrl;
        mApkCacheDir = builder.apkCacheDir;
    }

    /**
     * Checks for a new version. The update server cannot be reached here, so the check ends by
     * telling the failure listener (after the caller's current work, as a network answer would).
     */
    public void update() {
        mHandler.post(() -> XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NET_REQUEST,
                "Version check failed: update server " + mUpdateUrl + " is not reachable")));
    }

    /**
     * Downloads the file at url into the apk cache folder. No download server can be reached here,
     * so the listener gets onStart and then onError.
     */
    public void download(String url, OnFileDownloadListener listener) {
        listener.onStart();
        mHandler.post(() -> listener.onError(new UpdateError(UpdateError.ERROR.DOWNLOAD_FAILED,
                "Download of " + url + " into " + mApkCacheDir + " failed: server not reachable")));
    }

    public static class Builder {
        String updateUrl;
        String apkCacheDir;

        Builder(Context context) {
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
