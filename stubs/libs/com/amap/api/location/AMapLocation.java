// Stand-in for AMapLocation of the AMap location SDK: an Android Location with an error code, 0 for a
// position. A failed fix has latitude and longitude 0 and one of the error codes below.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The app may not read the position (location permission not granted). */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** Neither the GPS nor the network position source is turned on. */
    public static final int ERROR_CODE_NO_PROVIDER = 13;

    private final int errorCode;

    AMapLocation(Location location) {
        super(location);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
