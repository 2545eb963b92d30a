// Stand-in for the AMap 2D map SDK (not served here): only the members this app calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class AMapUtils {

    /** Great-circle distance between the two points, in metres. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double r = 6378137.0;
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
