/*
 * Turns the system LocationManager's last stored fix into a BDLocation carrying only latitude and
 * longitude, without requesting new updates. Each getInstance call builds a new object bound to
 * the application context.
 */
package com.mibelix.missyou.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;

/**
 * 定位：取系统LocationManager最后一次已知位置
 */
public class LocationUtil {

    private LocationManager locationManager;

    private LocationUtil(Context context) {
        // Taking the application context keeps the manager from holding a reference to an activity
        // passed in.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtil getInstance(Context context) {
        return new LocationUtil(context);
    }

    /**
     * 依次取GPS、网络定位的最后位置，都没有时返回null
     */
    @SuppressLint("MissingPermission")
    public BDLocation getLocation() {
        Location location = null;
        // GPS is tried first. The network provider is queried only when GPS is missing from the
        // provider list or has no stored fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.getAllProviders().contains(provider)) {
                // The lint check is suppressed, so callers must already hold a location
                // permission; without it this call throws SecurityException.
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        if (location == null) {
            return null;
        }
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        return bdLocation;
    }
}
