// Stand-in for BitmapDescriptor of the AMap 3D map SDK: a marker's icon, here a drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
