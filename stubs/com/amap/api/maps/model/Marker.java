// Stand-in for AMap's Marker (service): a point on the map with an icon, an attached object and a scale animation.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

public final class Marker {
    private final View mMapView;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private Object mObject;
    private Animation mAnimation;
    private float mScale = 1f;

    /** Made by AMap.addMarker; the map view is redrawn when the marker changes. */
    public Marker(View mapView, MarkerOptions options) {
        mMapView = mapView;
        mPosition = options.getPosition();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mMapView.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
        mMapView.invalidate();
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    /** Current drawing scale of the icon. */
    public float getScale() {
        return mScale;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /**
     * Runs the set scale animation on the icon; with fill mode forwards the end scale stays.
     */
    public boolean startAnimation() {
        // Only a scale animation runs in this stub, and only its X scale is used for both axes;
        // AMap also plays other animation types.
        if (!(mAnimation instanceof ScaleAnimation)) {
            return false;
        }
        final ScaleAnimation scale = (ScaleAnimation) mAnimation;
        ValueAnimator animator = ValueAnimator.ofFloat(scale.getFromX(), scale.getToX());
        animator.setDuration(scale.getDuration());
        animator.addUpdateListener(a -> {
            mScale = (float) a.getAnimatedValue();
            if (a.getAnimatedFraction() >= 1f && scale.getFillMode() != Animation.FILL_MODE_FORWARDS) {
                mScale = scale.getFromX();
            }
            mMapView.invalidate();
        });
        animator.start();
        return true;
    }
}
