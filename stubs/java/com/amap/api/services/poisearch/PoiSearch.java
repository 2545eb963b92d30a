// Stand-in for the AMap search SDK (not served here): only the members this app calls.
// There is no POI service here: searches answer from the small place list of PlaceData
// (places.tsv), always with code 1000, on the main thread. A search with a bound keeps the places
// within its radius (nearest first when asked); one without keeps those of its city (by name,
// with or without 市, or by city or ad code; empty means all). The keyword, when given, must occur
// in the name, address, city or district. Pages count from 0. When a keyword finds nothing in its
// city, the cities where it does occur come back as suggestions.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public String toString() {
            return "Query{query=" + query + ", category=" + category + ", city=" + city
                    + ", pageSize=" + pageSize + ", pageNum=" + pageNum + "}";
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private PoiResult search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PlaceData.places()) {
            if (hasKeyword(item) && (bound != null ? PlaceData.distance(bound.center, item.getLatLonPoint()) <= bound.radiusInMeters : inCity(item))) {
                found.add(item);
            }
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(PlaceData.distance(bound.center, a.getLatLonPoint()), PlaceData.distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty() && bound == null && !isEmpty(query.query)) {
            List<String> seen = new ArrayList<>();
            for (PoiItem item : PlaceData.places()) {
                if (hasKeyword(item) && !seen.contains(item.getCityName())) {
                    seen.add(item.getCityName());
                    suggestions.add(new SuggestionCity(item.getCityName(), item.getCityCode(), item.getAdCode()));
                }
            }
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)), suggestions);
    }

    private boolean hasKeyword(PoiItem item) {
        String keyword = query.query;
        return isEmpty(keyword) || item.getTitle().contains(keyword) || item.getSnippet().contains(keyword)
                || item.getCityName().contains(keyword) || item.getAdName().contains(keyword);
    }

    private boolean inCity(PoiItem item) {
        String city = query.city;
        return isEmpty(city) || item.getCityName().equals(city) || item.getCityName().equals(city + "市")
                || item.getCityCode().equals(city) || item.getAdCode().equals(city);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
