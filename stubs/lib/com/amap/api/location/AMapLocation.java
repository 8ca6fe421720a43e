// Stand-in for AMap's com.amap.api.location.AMapLocation (a location device SDK not served here): one reported fix, or
// an error (errorCode != 0, coordinates 0).
package com.amap.api.location;

public final class AMapLocation {
    private final double latitude, longitude;
    private final String province, city, district, address;
    private final int errorCode;
    private final String errorInfo;

    /**
     * In this stub every value is fixed here in the constructor, whereas AMap's AMapLocation
     * extends android.location.Location and fills these values through setters.
     */
    public AMapLocation(double latitude, double longitude, String province, String city, String district,
                        String address, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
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

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
