/*
 * Binds each PoiSelection in the activity's search list to a location_search_item row: the POI
 * title, a check mark shown only for the selected entry, and an address line. Taps on the row are
 * registered as child clicks that LocationAmapActivity's item-child listener receives.
 */
package com.pelmerex.duozimi.module.im.location.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.order.PoiSelection;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<PoiSelection> {

    private Context context;

    public SearchResultAdapter(Context context, List<PoiSelection> data) {
        super(R.layout.location_search_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiSelection poiSelection) {
        PoiItem item = poiSelection.getPoiItem();

        holder.setText(R.id.location_search_item_name, poiSelection.getPoiItem().getTitle());
        if(poiSelection.isSelected()){
            holder.getView(R.id.location_search_item_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.location_search_item_select).setVisibility(View.GONE);
        }
        // Registers the row for child-click events; without it the activity's listener would not
        // see taps.
        holder.addOnClickListener(R.id.location_search_item);
        if(item != null && item.getLatLonPoint() != null){
            // Province, area name and snippet are joined with no separator; POIs without
            // coordinates get an empty line.
            holder.setText(R.id.location_search_item_address, item.getProvinceName() + item.getAdName() + item.getSnippet());
        } else{
            holder.setText(R.id.location_search_item_address, "");
        }
    }
}
