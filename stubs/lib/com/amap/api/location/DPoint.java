// Stand-in for AMap's com.amap.api.location.DPoint (a location device SDK not served here): a coordinate pair.
package com.amap.api.location;

public final class DPoint {
    private double latitude, longitude;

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
