// Stand-in for AMap's marker Animation (service): duration and fill mode of a marker animation.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    /** Keep the end state when done. */
    public static final int FILL_MODE_FORWARDS = 0;
    /** Go back to the start state when done. */
    public static final int FILL_MODE_BACKWARDS = 1;

    private long mDuration;
    private int mFillMode = FILL_MODE_FORWARDS;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setFillMode(int fillMode) {
        mFillMode = fillMode;
    }

    public int getFillMode() {
        return mFillMode;
    }
}
