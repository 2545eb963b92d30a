/*
 * Lists Remark entries as city names in a RecyclerView and signals that a city row was tapped. The
 * RecyclerView callbacks pass to createCityViewHolder and bindViewHolder. Every inflated row uses
 * this adapter as its click listener. onClick calls CityClickListener.onCityClick with no
 * position, so the listener learns only that some row was tapped. New data is supplied through
 * setCities.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.Remark;

import java.util.ArrayList;
import java.util.List;

public class CitySearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface CityClickListener {
        void onCityClick();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name_tv);
        }
    }

    private List<Remark> cities = new ArrayList<>();
    private Context context;
    public CityClickListener listener;

    public CitySearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference changes; a redraw of the RecyclerView has to be requested separately.
     */
    public void setCities(List<Remark> cities) {
        this.cities = cities;
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_search_city_home_layout, parent, false);
        convertView.setOnClickListener(this);
        return new CityViewHolder(convertView);
    }

    /**
     * The name is written only when the Remark's text is non-empty. Otherwise the TextView keeps
     * its old text, which on a recycled row is the previous city's name.
     */
    public void bindViewHolder(CityViewHolder holder, int position) {

        if (cities != null && cities.size() > 0) {
            Remark city = cities.get(position);
            Log.d("gbl", "onBindViewHolder---------city = = " + city.getText());
            if (city != null) {
                if (!TextUtils.isEmpty(city.getText())) {
                    holder.cityName.setText(city.getText());
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onClick(View v) {
        // No position or tag is passed, so every row fires the same callback.
        listener.onCityClick();
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CityViewHolder) holder, position);
    }
}
