// Stand-in for AMap's TextureMapView (service): a FrameLayout that draws its AMap's markers (no tiles) and turns taps and drags into marker clicks, map clicks and camera moves.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

public class TextureMapView extends FrameLayout {
    private static final String KEY_LAT = "amap_camera_lat";
    private static final String KEY_LNG = "amap_camera_lng";
    private static final String KEY_ZOOM = "amap_camera_zoom";

    private final AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private LatLng mDownTarget;
    private boolean mDragging;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMap = new AMap(this);
    }

    public AMap getMap() {
        return mMap;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            mMap.setCamera(new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
                    savedInstanceState.getFloat(KEY_ZOOM));
        }
    }

    /**
     * Empty, like onPause and onDestroy: no map engine or rendering is resumed, paused or released
     * here, as AMap's view does in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Nothing native to release here. */
    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, mMap.getCameraPosition().target.latitude);
        outState.putDouble(KEY_LNG, mMap.getCameraPosition().target.longitude);
        outState.putFloat(KEY_ZOOM, mMap.getCameraPosition().zoom);
    }

    // Web Mercator: world pixel coordinates at the camera's zoom.
    private double worldSize() {
        return 256 * mDensity * Math.pow(2, mMap.getCameraPosition().zoom);
    }

    private double worldX(double lng) {
        return (lng + 180) / 360 * worldSize();
    }

    private double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize();
    }

    private LatLng fromWorld(double x, double y) {
        double lng = x / worldSize() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize();
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Screen point of a position. */
    public float[] toScreenLocation(LatLng latLng) {
        LatLng center = mMap.getCameraPosition().target;
        return new float[]{
                (float) (getWidth() / 2.0 + worldX(latLng.longitude) - worldX(center.longitude)),
                (float) (getHeight() / 2.0 + worldY(latLng.latitude) - worldY(center.latitude))};
    }

    /** Position at a screen point. */
    public LatLng fromScreenLocation(float x, float y) {
        LatLng center = mMap.getCameraPosition().target;
        return fromWorld(worldX(center.longitude) + x - getWidth() / 2.0, worldY(center.latitude) + y - getHeight() / 2.0);
    }

    /** Where the marker's icon is drawn: centred above its point, scaled. */
    private RectF markerBounds(Marker marker) {
        float[] p = toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        // A marker without an icon is drawn as a 20 dp red oval, where AMap uses its default pin
        // bitmap.
        float w = (icon != null ? icon.getWidth() : 20 * mDensity) * marker.getScale();
        float h = (icon != null ? icon.getHeight() : 20 * mDensity) * marker.getScale();
        return new RectF(p[0] - w / 2, p[1] - h, p[0] + w / 2, p[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a flat background and the markers are drawn; AMap's view draws map tiles under
        // them.
        canvas.drawColor(0xFFEAF1E4);
        for (Marker marker : mMap.markers()) {
            RectF bounds = markerBounds(marker);
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), null, bounds, mPaint);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawOval(bounds, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger taps and drags are handled; there is no pinch or double-tap zoom as in
        // AMap, so zoom changes only through moveCamera and the zoom limits.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownTarget = mMap.getCameraPosition().target;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mMap.onCameraDragged(draggedTarget(event), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mMap.onCameraDragged(draggedTarget(event), true);
                } else {
                    mMap.onTap(markerAt(event.getX(), event.getY()), fromScreenLocation(event.getX(), event.getY()));
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private LatLng draggedTarget(MotionEvent event) {
        return fromWorld(worldX(mDownTarget.longitude) - (event.getX() - mDownX),
                worldY(mDownTarget.latitude) - (event.getY() - mDownY));
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = mMap.markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (markerBounds(markers.get(i)).contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }
}
