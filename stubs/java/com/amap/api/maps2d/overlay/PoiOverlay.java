// Stand-in for the AMap 2D map SDK (not served here): only the members this app calls.
// No map is drawn here, so the overlay only keeps its items.
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiOverlay {
    private final AMap map;
    private final List<PoiItem> pois;

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
    }

    public void removeFromMap() {
    }

    public void zoomToSpan() {
    }
}
