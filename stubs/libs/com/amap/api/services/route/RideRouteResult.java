// Stand-in for RideRouteResult of the AMap search SDK: the stand-in RouteSearch finds driving routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}
