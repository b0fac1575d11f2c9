/*
 * Spreads device location fixes from the AMap client across the app. startLocation builds the
 * client once and starts a request each time it is called. The shared listener stores each good
 * fix and passes it on to the registered listeners. addRefreshTestLocationListener and
 * removeRefreshTestLocationListener manage the listener list. Listeners added after a fix get the
 * stored fix straight away.
 */
package com.elnoro.utils;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The device location (AMap location service), shared by the home lists: startLocation asks for a
 * fix, and each fix is handed to every registered listener as a TextLocation (a listener added
 * later gets the last fix at once).
 */
public class LocationUtils {
    private static volatile LocationUtils instance;
    private AMapLocationClient mLocationClient;
    private TextLocation mLastLocation;
    private final List<refreshTestLocationListener> mListeners = new ArrayList<>();

    public static LocationUtils getInstance() {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) instance = new LocationUtils();
            }
        }
        return instance;
    }

    public void startLocation(FragmentActivity activity) {
        try {
            if (mLocationClient == null) {
                // Both consent calls come before the client is built, and they run only once,
                // because later calls reuse the same client.
                AMapLocationClient.updatePrivacyShow(activity, true, true);
                AMapLocationClient.updatePrivacyAgree(activity, true);
                // The application context keeps the long-lived client from holding on to the
                // activity.
                mLocationClient = new AMapLocationClient(activity.getApplicationContext());
                mLocationClient.setLocationListener(mLocationListener);
            }
            mLocationClient.startLocation();
        } catch (Exception e) {
            Log.e("LocationUtils", "startLocation: " + e);
        }
    }

    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A failed fix returns before stopLocation, so the request stays active and a later
            // callback can still deliver a good fix.
            if (location == null || location.getErrorCode() != 0) return;
            // One fix per request.
            mLocationClient.stopLocation();
            TextLocation textLocation = mLastLocation = new TextLocation(location.getLatitude(), location.getLongitude(),
                    location.getProvince(), location.getCity(), location.getDistrict());
            // Iterating over a copy lets a listener add or remove listeners during the callback
            // without a ConcurrentModificationException.
            for (refreshTestLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onRefreshMapLocation(textLocation);
            }
        }
    };

    public void addRefreshTestLocationListener(refreshTestLocationListener listener) {
        mListeners.add(listener);
        // A listener added twice is kept twice and gets each fix twice; a remove call takes out
        // only one of the entries.
        if (mLastLocation != null) listener.onRefreshMapLocation(mLastLocation);
    }

    public void removeRefreshTestLocationListener(refreshTestLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Runs on the AMap callback's thread for new fixes, or on the adding caller's thread for the
     * stored fix.
     */
    public interface refreshTestLocationListener {
        void onRefreshMapLocation(TextLocation location);
    }

    /**
     * One location fix: coordinates and address.
     */
    public static class TextLocation {
        private final double latitude;
        private final double longitude;
        private final String province;
        private final String city;
        private final String district;

        public TextLocation(double latitude, double longitude, String province, String city, String district) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.district = district;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
