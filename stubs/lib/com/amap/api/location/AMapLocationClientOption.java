// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption (a location device SDK not served here).
package com.amap.api.location;

public final class AMapLocationClientOption {
    private boolean onceLocation, onceLocationLatest, needAddress = true;
    private long interval = 2000;

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
