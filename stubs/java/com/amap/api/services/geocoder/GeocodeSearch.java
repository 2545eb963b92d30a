// Stand-in for the AMap search SDK (not served here): only the members this app calls.
// There is no geocoding service here: a point gets the address of the nearest place of PlaceData
// (places.tsv) within the query's radius, written as AMap writes one (province, city when it
// differs, district, street address); with no place that near, an empty address.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.point == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        PoiItem nearest = null;
        double best = query.radius;
        for (PoiItem item : PlaceData.places()) {
            double distance = PlaceData.distance(query.point, item.getLatLonPoint());
            if (distance <= best) {
                best = distance;
                nearest = item;
            }
        }
        if (nearest == null) {
            return new RegeocodeAddress("", "", "", "");
        }
        String city = nearest.getCityName().equals(nearest.getProvinceName()) ? "" : nearest.getCityName();
        return new RegeocodeAddress(nearest.getProvinceName() + city + nearest.getAdName() + nearest.getSnippet(),
                nearest.getProvinceName(), nearest.getCityName(), nearest.getAdName());
    }
}
