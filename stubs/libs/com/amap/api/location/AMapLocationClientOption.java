// Stand-in for AMapLocationClientOption of the AMap location SDK: how often AMapLocationClient
// asks for a new position.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    /**
     * The stand-in has the one mode: GPS, or the network when GPS is off.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /**
     * Milliseconds between positions.
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
