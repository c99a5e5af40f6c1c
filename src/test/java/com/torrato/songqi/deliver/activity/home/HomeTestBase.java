package com.torrato.songqi.deliver.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.songqi.AppDriver;
import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.deliver.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen of a deliverer who logged in, on a phone with location and calls granted, GPS
 * on and a position near his orders.
 */
abstract class HomeTestBase extends AppTestBase {

    protected static MainActivity home(String phone) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, position(39.909, 116.397));
        return (MainActivity) AppDriver.home(phone);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static Location position(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    static TabLayout tabs(MainActivity main) {
        // The 已完成 page holds a tabbar of its own.
        return ReflectionHelpers.getField(main, "tabLayout");
    }

    /** The list of the tab's page, once the page has one with the number of rows. */
    static RecyclerView list(MainActivity main, int index, int rows) {
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.listview);
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    /** Opens the tab and waits until its list shows the number of rows. */
    static RecyclerView tab(MainActivity main, int index, int rows) {
        tabs(main).getTabAt(index).select();
        return list(main, index, rows);
    }

    static String badge(MainActivity main, int index) {
        TextView badge = tabs(main).getTabAt(index).getCustomView().findViewById(R.id.badge);
        return badge.isShown() ? badge.getText().toString() : "";
    }

    static TextView rowView(RecyclerView list, int position, int id) {
        return item(list, position).findViewById(id);
    }

    static void clickRow(RecyclerView list, int position, int id) {
        rowView(list, position, id).performClick();
        idleBriefly();
    }

    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idleBriefly();
    }
}
