// Stand-in for AMap's com.amap.api.services.core.LatLonPoint (a search server SDK not served here): a coordinate pair.
package com.amap.api.services.core;

public final class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
