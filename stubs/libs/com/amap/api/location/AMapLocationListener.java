// Stand-in for AMapLocationListener of the AMap location SDK: told each new position.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
