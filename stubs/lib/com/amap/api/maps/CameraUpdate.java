// Stand-in for AMap's com.amap.api.maps.CameraUpdate (a map renderer SDK not served here): a change of the camera,
// made by CameraUpdateFactory and applied by AMap.moveCamera / animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;      // null: keep the target
    private final float zoom;         // NaN: keep the zoom
    private final LatLngBounds bounds; // non-null: look at the whole box

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (bounds != null) {
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                    bounds.northeast.longitude - bounds.southwest.longitude);
            // the zoom level at which the box's larger side fills about one screen (each level halves the span)
            float z = span <= 0 ? 17f : (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
            // Ignores view size and padding, unlike AMap, which fits the box to the view's pixels;
            // a 0.1° span gives zoom log2(3600) ≈ 11.8.
            return new CameraPosition(bounds.getCenter(), z);
        }
        return new CameraPosition(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
