// Stand-in for CameraUpdateFactory of the AMap 3D map SDK.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /**
     * The stand-in map draws nothing, so the padding in pixels has no effect.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }
}
