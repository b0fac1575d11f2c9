// Stand-in for AMap's CameraUpdateFactory (service): makes camera changes.
package com.amap.api.maps;

public final class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
