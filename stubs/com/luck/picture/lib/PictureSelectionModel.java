// Stand-in for PictureSelector v2's PictureSelectionModel (device): keeps what would be picked; forResult asks a gallery for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private static final String TAG = "PictureSelector";

    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private final List<LocalMedia> mSelection = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** The media already selected, shown as checked in the picker. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        mSelection.clear();
        if (selection != null) {
            mSelection.addAll(selection);
        }
        return this;
    }

    // Look, crop and compression settings of the gallery screen, which this host does not have.

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    /**
     * Opens a gallery (any activity for ACTION_GET_CONTENT image/*) for a result with this request
     * code; it answers with the chosen media under PictureConfig.EXTRA_RESULT_SELECTION.
     */
    public void forResult(int requestCode) {
        // Max, min and selection mode are not passed on in this stub, so the gallery does not
        // enforce them; PictureSelector's own picker limits the selection to them.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(mSelection));
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Would show the media full screen from the given position. There is no preview screen on this
     * host, so nothing is shown.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Log.i(TAG, "No preview here: item " + position + " of " + (medias == null ? 0 : medias.size()));
    }
}
