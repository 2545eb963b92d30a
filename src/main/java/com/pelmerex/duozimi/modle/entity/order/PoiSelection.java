package com.pelmerex.duozimi.modle.entity.order;

import com.amap.api.services.core.PoiItem;

/**
 * A POI search result with the selected flag of its row.
 */
public class PoiSelection {

    private PoiItem poiItem;
    private boolean selected;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
