// Part of the AMap search stand-in (not an AMap class): reads the small place list that
// PoiSearch and GeocodeSearch answer from, places.tsv beside this class on the class path.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceData {
    private static List<PoiItem> places;

    private PlaceData() {
    }

    /** Every place of the file, as POIs, in the file's order. */
    public static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> read = new ArrayList<>();
            try (InputStream in = PlaceData.class.getResourceAsStream("places.tsv")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    PoiItem item = new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7])), f[1], f[2]);
                    item.setProvinceName(f[3]);
                    item.setCityName(f[4]);
                    item.setAdName(f[5]);
                    item.setCityCode(f[8]);
                    item.setAdCode(f[9]);
                    read.add(item);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv unreadable", e);
            }
            places = read;
        }
        return places;
    }

    /** Metres between two points on the earth's surface. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
