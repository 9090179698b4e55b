// Plain stand-in for the location SDK's BDLocation (SDK not served here): a latitude/longitude
// holder that tools.LocationUtil fills from the platform LocationManager.
package com.baidu.location;

/**
 * Holds only coordinates; the SDK class also carries address and type.
 */
public class BDLocation {
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
