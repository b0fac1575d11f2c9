// Stand-in for Tencent IM's V2TIMImageElem (SDK and cloud not available): a picture; the in-process cloud serves it from its local path with its decoded size
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem {
    private final String path;
    private final List<V2TIMImage> imageList;

    V2TIMImageElem(String path) {
        this.path = path;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // One image, the local file; the SDK gives original, thumbnail and large images.
        imageList = Collections.singletonList(new V2TIMImage(path, o.outWidth, o.outHeight));
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String url;
        private final int width;
        private final int height;

        V2TIMImage(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
