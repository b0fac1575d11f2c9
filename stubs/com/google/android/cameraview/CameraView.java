// Stand-in for Google's CameraView (device): a plain FrameLayout; start/stop open and close a pretend camera, takePicture reports a small JPEG.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** Told when the camera opens, closes and takes a picture. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> mCallbacks = new ArrayList<>();
    private int mFacing = FACING_BACK;
    private boolean mOpened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    /**
     * Only stored: no camera is reopened and takePicture ignores it, unlike CameraView, which
     * switches to that camera.
     */
    public void setFacing(int facing) {
        mFacing = facing;
    }

    public int getFacing() {
        return mFacing;
    }

    public boolean isCameraOpened() {
        return mOpened;
    }

    public void start() {
        if (!mOpened) {
            mOpened = true;
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onCameraOpened(this);
            }
        }
    }

    public void stop() {
        if (mOpened) {
            mOpened = false;
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onCameraClosed(this);
            }
        }
    }

    /**
     * Takes a picture when the camera is open: a small grey JPEG, handed to the callbacks.
     */
    public void takePicture() {
        if (!mOpened) {
            return;
        }
        // The callbacks get a fixed 64 by 48 grey JPEG, not a photo from the camera as with
        // CameraView.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        byte[] data = out.toByteArray();
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPictureTaken(this, data);
        }
    }
}
