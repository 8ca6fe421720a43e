// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (a search server SDK not served here). The server is
// plain: a reverse geocode answers, on the main looper with code 1000 (success), an address built from the queried
// point, e.g. "北纬30.259244 东经120.130070附近".
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public final class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        // The query's radius and coordinate type go unused and no request is sent, unlike AMap,
        // which searches its service around the point.
        String address = String.format(Locale.ROOT, "%s%.6f %s%.6f附近",
                p.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(p.getLatitude()),
                p.getLongitude() < 0 ? "西经" : "东经", Math.abs(p.getLongitude()));
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address));
        OnGeocodeSearchListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, 1000));
    }
}
