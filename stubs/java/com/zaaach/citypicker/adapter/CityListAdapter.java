// Stand-in for CityPicker 1.x (not served here): only the members this app calls.
// The city list: a "located city" row, a row of hot cities, then every city under its pinyin
// initial. Tapping a city reports its name; tapping the located row before a fix asks to locate.
package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private static final String[] HOT_CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "天津", "武汉", "重庆"};

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    private final Context context;
    private final List<City> cities;
    private final HashMap<String, Integer> letterIndexes = new HashMap<String, Integer>();
    private final String[] sections;
    private OnCityClickListener onCityClickListener;
    private int locateState = LocateState.LOCATING;
    private String locatedCity;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities == null ? new ArrayList<City>() : cities;
        this.cities.add(0, new City("定位", "0"));
        this.cities.add(1, new City("热门", "1"));
        int size = this.cities.size();
        sections = new String[size];
        for (int index = 0; index < size; index++) {
            String current = firstLetter(this.cities.get(index).getPinyin());
            String previous = index >= 1 ? firstLetter(this.cities.get(index - 1).getPinyin()) : "";
            if (!TextUtils.equals(current, previous)) {
                letterIndexes.put(current, index);
                sections[index] = current;
            }
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /** Row of the first city under the letter, or -1 when there is none. */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call builds a fresh row in code and ignores convertView, and the adapter declares no
     * view types, unlike the library's adapter, which inflates layouts and reuses rows, so a
     * scroll always creates new views here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (position == 0) {
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            if (locateState == LocateState.SUCCESS) {
                row.setText(locatedCity);
            } else if (locateState == LocateState.FAILED) {
                row.setText("定位失败，点击重试");
            } else {
                row.setText("正在定位…");
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the located row while the state is LOCATING does nothing; a tap
                    // after FAILED switches the row to LOCATING before calling onLocateClick, so a
                    // second tap before a new result is ignored.
                    if (onCityClickListener == null) {
                        return;
                    }
                    if (locateState == LocateState.SUCCESS) {
                        onCityClickListener.onCityClick(locatedCity);
                    } else if (locateState == LocateState.FAILED) {
                        locateState = LocateState.LOCATING;
                        notifyDataSetChanged();
                        onCityClickListener.onLocateClick();
                    }
                }
            });
            return row;
        }
        if (position == 1) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (final String hot : HOT_CITIES) {
                TextView city = new TextView(context);
                city.setPadding(padding, padding, padding, padding);
                city.setText(hot);
                city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(hot);
                        }
                    }
                });
                row.addView(city);
            }
            return row;
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        if (sections[position] != null) {
            TextView letter = new TextView(context);
            letter.setPadding(padding, padding / 2, padding, padding / 2);
            letter.setText(sections[position]);
            row.addView(letter);
        }
        final String name = cities.get(position).getName();
        TextView city = new TextView(context);
        city.setPadding(padding, padding, padding, padding);
        city.setText(name);
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(name);
                }
            }
        });
        row.addView(city);
        return row;
    }

    private static String firstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String c = pinyin.substring(0, 1);
        if (c.matches("[A-Za-z]")) {
            return c.toUpperCase();
        } else if ("0".equals(c)) {
            return "定位";
        } else if ("1".equals(c)) {
            return "热门";
        }
        return "#";
    }
}
