package com.elnoro.view;

import android.graphics.Rect;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

/**
 * One image handed to the image preview: its url and the on-screen rectangle of the thumbnail it
 * was opened from, so the preview can grow out of that thumbnail.
 */
public class ImageViewInfo implements IPreviewInfo {
    private String mUrl;
    private Rect mBounds;

    /**
     * Without bounds, getBounds returns null until setBounds is called.
     */
    public ImageViewInfo(String url) {
        mUrl = url;
    }

    public ImageViewInfo(String url, Rect bounds) {
        mUrl = url;
        mBounds = bounds;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * Lets the rectangle be set after construction, before the preview opens.
     */
    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }
}
