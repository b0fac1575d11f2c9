// Stand-in for XUpdate's UpdateManager (not served): asks the update address for the newest version, prompts when it is newer than the app, and downloads apk files.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UpdateManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mUpdateUrl;
    private final String mApkCacheDir;

    UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mApkCacheDir = builder.apkCacheDir;
    }

    /**
     * Checks for a new version. The update server is the API stand-in server: the address keeps its
     * path, and takes scheme, host and port from the {@code elnoro.api} setting. The answer is
     * {"VersionCode","VersionName","ModifyContent","DownloadUrl"}; a newer version code than the
     * app's shows a prompt, anything else ends at the failure listener.
     */
    public void update() {
        new Thread(() -> {
            try {
                URL api = new URL(System.getProperty("elnoro.api", "http://127.0.0.1:8686/"));
                URL url = new URL(api.getProtocol(), api.getHost(), api.getPort(), new URL(mUpdateUrl).getFile());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject answer = new JSONObject(body);
                mHandler.post(() -> onAnswer(answer.optInt("VersionCode"), answer.optString("VersionName"),
                        answer.optString("ModifyContent"), answer.optString("DownloadUrl")));
            } catch (IOException e) {
                mHandler.post(() -> XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NET_REQUEST, "检查更新失败：" + e.getMessage())));
            } catch (JSONException e) {
                mHandler.post(() -> XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_PARSE, "更新信息有误：" + e.getMessage())));
            }
        }).start();
    }

    @SuppressWarnings("deprecation")
    private void onAnswer(int versionCode, String versionName, String modifyContent, String downloadUrl) {
        int appVersionCode;
        try {
            appVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appVersionCode = 0;
        }
        if (versionCode <= appVersionCode) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NO_NEW_VERSION, "已经是最新版本了"));
            return;
        }
        // The prompt is a plain system dialog, and the download listener below ignores start and
        // progress, so no progress is shown while the apk loads, unlike XUpdate's own prompt,
        // which shows a progress bar.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + versionName)
                .setMessage(modifyContent)
                .setPositiveButton("立即更新", (dialog, which) -> download(downloadUrl, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.DOWNLOAD_FAILED, "下载失败：" + throwable.getMessage()));
                    }
                }))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Downloads the file at url into the apk cache folder (the app's cache when none was given),
     * telling the listener on the main thread; when onCompleted returns true, installs the file.
     */
    public void download(String url, OnFileDownloadListener listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
                }
                long total = connection.getContentLengthLong();
                File dir = mApkCacheDir == null ? mContext.getCacheDir() : new File(mApkCacheDir);
                dir.mkdirs();
                File file = new File(dir, new File(connection.getURL().getPath()).getName());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        float progress = total > 0 ? (float) done / total : 0;
                        mHandler.post(() -> listener.onProgress(progress, total));
                    }
                }
                mHandler.post(() -> {
                    if (listener.onCompleted(file)) {
                        _XUpdate.startInstallApk(mContext, file);
                    }
                });
            } catch (IOException e) {
                mHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        String apkCacheDir;

        Builder(Context context) {
            this.context = context;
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
