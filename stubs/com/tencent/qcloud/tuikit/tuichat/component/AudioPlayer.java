// Stand-in for TUIChat's AudioPlayer (TUIKit not available; microphone and speaker are devices): records and plays nothing, but times a recording and reports completion to its callbacks
package com.tencent.qcloud.tuikit.tuichat.component;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();

    private Callback recordCallback;
    private long recordStart;
    private int duration;
    private String path;
    private final java.util.Map<String, Integer> lengths = new java.util.HashMap<>();
    private Callback playCallback;
    private int playToken;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void startRecord(Callback callback) {
        recordCallback = callback;
        recordStart = SystemClock.uptimeMillis();
        duration = 0;
        path = new File(System.getProperty("java.io.tmpdir"), "record_" + System.currentTimeMillis() + ".m4a").getPath();
    }

    /** Ends the recording, if one runs: its length is the time since startRecord. */
    public void stopRecord() {
        if (recordCallback == null) {
            return;
        }
        Callback callback = recordCallback;
        recordCallback = null;
        duration = (int) (SystemClock.uptimeMillis() - recordStart);
        lengths.put(path, duration);
        callback.onCompletion(true);
    }

    /** Length of the last recording in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    /** Plays nothing: isPlaying holds for the length of a clip recorded here (else at once) until the completion posted to the main looper. */
    public void startPlay(String url, Callback callback) {
        stopPlay();
        playCallback = callback;
        int token = ++playToken;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (token == playToken && playCallback != null) {
                Callback c = playCallback;
                playCallback = null;
                c.onCompletion(true);
            }
        }, lengths.containsKey(url) ? lengths.get(url) : 0);
    }

    public void stopPlay() {
        if (playCallback != null) {
            Callback c = playCallback;
            playCallback = null;
            c.onCompletion(false);
        }
    }

    public boolean isPlaying() {
        return playCallback != null;
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
