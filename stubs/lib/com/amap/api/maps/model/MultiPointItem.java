// Stand-in for AMap's com.amap.api.maps.model.MultiPointItem (a map renderer SDK not served here): one tapped point of
// a mass-point overlay.
package com.amap.api.maps.model;

public final class MultiPointItem {
    private final LatLng latLng;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
