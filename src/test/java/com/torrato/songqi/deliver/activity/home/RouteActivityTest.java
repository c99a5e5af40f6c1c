/*
 * Follows an order's route button from the home screen to RouteActivity. It then reads the AMap
 * markers, the polyline and the driving time the screen shows.
 */
package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.torrato.songqi.deliver.R;

import org.junit.Test;

public class RouteActivityTest extends HomeTestBase {

    /** From here (39.909, 116.397) to the customer (39.93, 116.42): about 3 km, 6 minutes at 30 km/h. */
    @Test
    public void routeShowsBothPinsAndTheDrivingTime() {
        MainActivity main = home("13800000020");
        clickRow(tab(main, 2, 2), 0, R.id.btnShowRoute);
        RouteActivity route = (RouteActivity) follow(main);
        AMap map = ((MapView) route.findViewById(R.id.mapView)).getMap();
        // Marker 1 is the customer and marker 0 is the deliverer's position set by home, so these
        // indexes depend on the order in which the markers are added.
        assertEquals(39.93, map.getMapScreenMarkers().get(1).getPosition().latitude, 0);
        assertEquals(116.42, map.getMapScreenMarkers().get(1).getPosition().longitude, 0);
        assertEquals(39.909, map.getMapScreenMarkers().get(0).getPosition().latitude, 0);
        // The distance label only appears after the detail button is pressed.
        click(route, R.id.btnShowDetail);
        TextView distance = route.findViewById(R.id.lblDistance);
        waitFor(distance::isShown);
        assertEquals("6分钟(3.0公里)", distance.getText().toString());
        // Exactly one polyline means one drawn route.
        assertEquals(1, map.getPolylines().size());
    }
}
