// Stand-in for AMap's MyLocationStyle (service): how the own-location dot is drawn.
package com.amap.api.maps.model;

/**
 * Only stored: the stub map draws no own-location dot, while AMap styles its dot with these.
 */
public final class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int mType = LOCATION_TYPE_LOCATE;
    private float mStrokeWidth;
    private int mStrokeColor;
    private int mRadiusFillColor;
    private BitmapDescriptor mIcon;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
