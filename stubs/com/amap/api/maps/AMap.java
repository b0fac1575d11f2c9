// Stand-in for AMap's AMap (service): keeps the markers and the camera of a TextureMapView and calls the map listeners; no tiles, no own location.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    /** Where the camera looks before anything moves it (Beijing). */
    static final LatLng DEFAULT_TARGET = new LatLng(39.904989, 116.405285);

    public interface OnMarkerClickListener {
        /** Returns true when the tap is handled. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final TextureMapView mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(DEFAULT_TARGET, 10f);
    private float mMinZoom = 3f;
    private float mMaxZoom = 19f;
    private boolean mMyLocationEnabled;
    private MyLocationStyle mMyLocationStyle;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private OnCameraChangeListener mOnCameraChangeListener;

    AMap(TextureMapView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mView, options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // This returns every marker, even those off screen, while AMap's version lists only the
        // markers inside the current screen area.
        return new ArrayList<>(mMarkers);
    }

    public void clear() {
        mMarkers.clear();
        mView.invalidate();
    }

    /** Removes all markers; the own-location dot is not a marker here, so nothing else changes. */
    public void clear(boolean isKeepMyLocationOverlay) {
        clear();
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** Moves the camera at once, then tells the camera listener the move is finished. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.applyTo(mCamera);
        setCamera(moved.target, moved.zoom);
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    public void setMaxZoomLevel(float zoom) {
        mMaxZoom = zoom;
        setCamera(mCamera.target, mCamera.zoom);
    }

    public void setMinZoomLevel(float zoom) {
        mMinZoom = zoom;
        setCamera(mCamera.target, mCamera.zoom);
    }

    /**
     * Turns the own-location layer on. This host has no location device, so no location arrives
     * and the location listener is not called.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    List<Marker> markers() {
        return mMarkers;
    }

    void setCamera(LatLng target, float zoom) {
        mCamera = new CameraPosition(target, Math.max(mMinZoom, Math.min(mMaxZoom, zoom)));
        mView.invalidate();
    }

    /** A drag of the map moved the camera. */
    void onCameraDragged(LatLng target, boolean finished) {
        setCamera(target, mCamera.zoom);
        if (mOnCameraChangeListener != null) {
            if (finished) {
                mOnCameraChangeListener.onCameraChangeFinish(mCamera);
            } else {
                mOnCameraChangeListener.onCameraChange(mCamera);
            }
        }
    }

    /** A tap on the map: the topmost marker under it gets the marker listener, else the map listener gets the point. */
    void onTap(Marker marker, LatLng point) {
        if (marker != null && mOnMarkerClickListener != null) {
            // The listener's return value is ignored here; in AMap a false return lets the default
            // tap action run.
            mOnMarkerClickListener.onMarkerClick(marker);
        } else if (marker == null && mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }
}
