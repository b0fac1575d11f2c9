// Stand-in for XUI's IPreviewInfo (library not served): what the image preview needs of each image: its address and its on-screen bounds.
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;

public interface IPreviewInfo {
    String getUrl();

    Rect getBounds();
}
