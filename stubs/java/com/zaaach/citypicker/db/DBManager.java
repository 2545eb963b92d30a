// Stand-in for CityPicker 1.x (not served here): only the members this app calls.
// The city list is the small text file cities.tsv beside this class on the class path (a city's
// name and pinyin a line), read in place of the library's SQLite asset, so copyDBFile has nothing
// to copy.
package com.zaaach.citypicker.db;

import android.content.Context;

import com.zaaach.citypicker.model.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBManager {

    public DBManager(Context context) {
    }

    public void copyDBFile() {
    }

    /** Every city, ordered by its pinyin. */
    public List<City> getAllCities() {
        List<City> result = new ArrayList<City>();
        try (InputStream in = DBManager.class.getResourceAsStream("cities.tsv")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] f = line.split("\t");
                    result.add(new City(f[0], f[1]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cities.tsv unreadable", e);
        }
        Collections.sort(result, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        return result;
    }
}
