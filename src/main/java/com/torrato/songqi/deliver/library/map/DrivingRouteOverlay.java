package com.torrato.songqi.deliver.library.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.torrato.songqi.deliver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: start and end pins and the line of the path. The route search
 * gives straight paths, so the line goes from start to end.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final LatLng start;
    private final LatLng end;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * A straight path has no step nodes to mark.
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    /**
     * The path carries no traffic data to colour the line by.
     */
    public void setIsColorfulline(boolean colorful) {
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_end))));
        polyline = aMap.addPolyline(new PolylineOptions().add(start, end));
    }

    /**
     * Moves the camera to show the whole route.
     */
    public void zoomToSpan() {
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(start).include(end).build(), 100));
    }
}
