// Stand-in for AMap's com.amap.api.location.AMapLocationClient (a location device SDK not served here). The device is
// a setting: startLocation() reports, on the main looper, the fix in the JVM system property
//   amap.location=lat,lng,province,city[,district[,address]]   (default below: Hangzhou, Xihu district)
// or, when amap.location.error=<code> is set (e.g. 12, no location permission), an error with that code.
// Without isNeedAddress() the names are empty. One fix per startLocation() (the app asks for single fixes).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AMapLocationClient {
    public static final String DEFAULT_LOCATION = "30.259244,120.130070,浙江省,杭州市,西湖区,浙江省杭州市西湖区北山街道";
    private static boolean privacyShown, privacyAgreed;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("privacy compliance check failed: agree first");
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        // The option's once-location and interval settings are never read, unlike AMap, which
        // keeps reporting every interval until stopped unless once-location is set.
        AMapLocation location = read(option.isNeedAddress());
        AMapLocationListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(location));
    }

    private static AMapLocation read(boolean needAddress) {
        String error = System.getProperty("amap.location.error");
        if (error != null && !error.isEmpty()) {
            return new AMapLocation(0, 0, "", "", "", "", Integer.parseInt(error.trim()), "location error " + error);
        }
        String[] f = System.getProperty("amap.location", DEFAULT_LOCATION).split(",", -1);
        String province = f.length > 2 ? f[2] : "", city = f.length > 3 ? f[3] : "";
        String district = f.length > 4 ? f[4] : "", address = f.length > 5 ? f[5] : province + city + district;
        if (!needAddress) province = city = district = address = "";
        return new AMapLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                province, city, district, address, 0, "success");
    }
}
