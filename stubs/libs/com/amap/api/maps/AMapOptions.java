// Stand-in for AMapOptions of the AMap 3D map SDK: the map view's start options; there are none to set here.
package com.amap.api.maps;

public class AMapOptions {
}
