// Stand-in for XUI's GlideMediaLoader (library not served): the shared Glide request options for loading media images.
package com.xuexiang.xui.widget.imageview.preview.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideMediaLoader {
    /** A fresh options object each call, so a caller adding a transformation does not change the others. */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
