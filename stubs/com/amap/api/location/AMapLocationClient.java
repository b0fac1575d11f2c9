// Stand-in for AMap's AMapLocationClient (device): each start reports the device's last known fix (Android's LocationManager, without an address), or a location with an error code when there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    /** Privacy-compliance notice: whether the privacy text was shown. Nothing to record here. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** Privacy-compliance notice: whether the user agreed. Nothing to record here. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts locating. The listeners get (after the caller's current work) the device's last known
     * fix, or, when it has none, one location whose error code is ERROR_CODE_FAILURE_LOCATION.
     */
    public void startLocation() {
        mStarted = true;
        mHandler.post(() -> {
            if (!mStarted) {
                return;
            }
            AMapLocation location = new AMapLocation("lbs");
            Location fix = deviceFix();
            if (fix != null) {
                location.setLatitude(fix.getLatitude());
                location.setLongitude(fix.getLongitude());
            } else {
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                location.setErrorInfo("定位失败: 无可用的定位服务");
            }
            for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onLocationChanged(location);
            }
            // With once-location off, the AMap client keeps reporting every interval until
            // stopped; this stub reports once per start and never reads the interval.
            if (mOption.isOnceLocation()) {
                mStarted = false;
            }
        });
    }

    /** The running application's LocationManager's last known fix, or null. */
    private static Location deviceFix() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return fix;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no location service
        }
        return null;
    }

    public void stopLocation() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }
}
