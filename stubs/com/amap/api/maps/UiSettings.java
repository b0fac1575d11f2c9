// Stand-in for AMap's UiSettings (service): which map controls and gestures are on.
package com.amap.api.maps;

/**
 * Flags are only stored; no control or gesture here reads them.
 */
public final class UiSettings {
    private boolean mZoomControls = true;
    private boolean mMyLocationButton;
    private boolean mRotateGestures = true;
    private boolean mTiltGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGestures = enabled;
    }
}
