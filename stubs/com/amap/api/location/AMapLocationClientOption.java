// Stand-in for AMap's AMapLocationClientOption (device): how a location client locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mOnceLocation;
    private boolean mNeedAddress = true;
    private long mInterval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return mLocationMode;
    }

    /** Locate once and stop (else keep locating every interval). */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }

    /**
     * Stored only: the client here sends one fix per startLocation and never repeats it at this
     * interval, unlike AMap's continuous locating.
     */
    public AMapLocationClientOption setInterval(long intervalMillis) {
        mInterval = intervalMillis;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
