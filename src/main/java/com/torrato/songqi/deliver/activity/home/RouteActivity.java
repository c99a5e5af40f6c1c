/*
 * Shows a map with a start pin at the global current position and an end pin at the lat and long
 * extras of the intent, and on request draws a driving route between them. Tapping btnShowDetail
 * checks both points, creates the RouteSearch once and starts an asynchronous drive query behind a
 * progress HUD. onDriveRouteSearched dismisses the HUD and clears the map; on success it draws the
 * first path and shows its time and distance. The two points are set only in onCreate, so a point
 * missing there makes every route request stop with a warning.
 */
package com.torrato.songqi.deliver.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavMapActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.library.map.AMapUtils;
import com.torrato.songqi.deliver.library.map.DrivingRouteOverlay;

public class RouteActivity extends BaseNavMapActivity implements RouteSearch.OnRouteSearchListener
{
    @BindView(R.id.lblDistance)
    TextView lblDistance;
    @BindView(R.id.btnShowDetail)
    TextView btnShowDetail;

    private RouteSearch mRouteSearch;
    private ProgressHUD progressHUD;
    /**
     * These stay null when the matching latitude is not above 0, and processOtherClick checks them
     * before querying.
     */
    private  LatLng startLatLng = null;
    private  LatLng endLatLng = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        lblNavTitle.setText("查看路线");
        lblDistance.setVisibility(View.GONE);
        btnShowDetail.setOnClickListener(this);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        double latitude = getIntent().getDoubleExtra("lat", 0.0);
        double longitude = getIntent().getDoubleExtra("long", 0.0);
        // A point is used only when its latitude is above 0, so with the 0.0 default of the intent
        // extra no end pin is added; longitude is not checked.
        if (GlobalInfo.getInstance().lat > 0)
        {
            startLatLng = new LatLng(GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng);
            aMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_start)));
            builder.include(startLatLng);
        }
        if (latitude > 0)
        {
            endLatLng = new LatLng(latitude, longitude);
            aMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_end)));
            builder.include(endLatLng);
        }

        // Fits the camera to the included points with a padding of 250; moveCamera jumps there,
        // and animateCamera then animates to the same target.
        final CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 250);
        aMap.moveCamera(mCameraUpdate);
        aMap.animateCamera(mCameraUpdate);
    }

    @Override
    protected void processOtherClick(View view)
    {
        if (view.getId() == R.id.btnShowDetail)
        {
            // Selected before the checks, so the button stays selected even when a point is
            // missing and no query runs.
            btnShowDetail.setSelected(true);
            if (startLatLng == null)
            {
                MessageDialog.showWarningAlert(this, "起点未设置");
                return;
            }
            if (endLatLng == null)
            {
                MessageDialog.showWarningAlert(this, "终点未设置");
                return;
            }

            // Created on the first tap and reused afterwards, with this activity as listener for
            // every route type.
            if (mRouteSearch == null)
            {
                mRouteSearch = new RouteSearch(this);
                mRouteSearch.setRouteSearchListener(this);
            }

            // Kept in a field because onDriveRouteSearched dismisses it; each tap shows a new HUD.
            progressHUD = ProgressHUD.show(this);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(startLatLng.latitude,startLatLng.longitude), new LatLonPoint(endLatLng.latitude,endLatLng.longitude));
            // Drive query with mode 0 as passed, null passed-by points and avoid polygons, and an
            // empty avoid road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,0,null,null,"");
            mRouteSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Only drive queries are sent, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode)
    {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode)
    {
        // Dismissed first so the HUD closes on every outcome; aMap.clear also removes the start
        // and end pins from onCreate, so they disappear even when no route is found.
        progressHUD.dismiss();
        aMap.clear();// 清理地图上的所有覆盖物
        // 1000 is the AMap success code
        if (errorCode == 1000 && driveRouteResult != null && driveRouteResult.getPaths() != null
                && driveRouteResult.getPaths().size() > 0)
        {
            // Only the first returned path is drawn and measured.
            final DrivePath drivePath = driveRouteResult.getPaths().get(0);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
            drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            // zoomToSpan runs after addToMap, so the camera fits the drawn route rather than the
            // two pins.
            drivingRouteOverlay.zoomToSpan();
            // Distance and duration are truncated to int before formatting; a distance of 1234.7
            // becomes 1234.
            int dis = (int) drivePath.getDistance();
            int dur = (int) drivePath.getDuration();
            lblDistance.setVisibility(View.VISIBLE);
            // The label shows the friendly time followed by the friendly distance in parentheses.
            String des = AMapUtils.getFriendlyTime(dur) + "(" + AMapUtils.getFriendlyLength(dis) + ")";
            lblDistance.setText(des);
        }
        else
        {
            // A code other than 1000, a null result and an empty path list all lead to this same
            // warning.
            MessageDialog.showWarningAlert(RouteActivity.this, "对不起，没有搜索到相关数据！");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode)
    {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode)
    {

    }

    @Override
    protected void processNavAction()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_route;
    }
}
