// Stand-in for CityPicker 1.x (not served here): only the members this app calls.
// The city list lives in the SQLite database assets/china_cities.db (table "city" with columns
// "name" and "pinyin"), copied into the app's databases folder on first use. Without that asset
// the list is empty.
package com.zaaach.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaaach.citypicker.model.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBManager {
    private static final String DB_NAME = "china_cities.db";
    private static final String TABLE_NAME = "city";
    private static final String NAME = "name";
    private static final String PINYIN = "pinyin";

    private final Context context;
    private final File dbFile;

    public DBManager(Context context) {
        this.context = context;
        this.dbFile = context.getDatabasePath(DB_NAME);
    }

    public void copyDBFile() {
        if (dbFile.exists()) {
            return;
        }
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(DB_NAME);
            out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            dbFile.delete();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /** Every city, ordered by the first letter of its pinyin. */
    public List<City> getAllCities() {
        List<City> result = new ArrayList<City>();
        if (!dbFile.exists()) {
            return result;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                String pinyin = cursor.getString(cursor.getColumnIndex(PINYIN));
                result.add(new City(name, pinyin));
            }
        } finally {
            cursor.close();
            db.close();
        }
        Collections.sort(result, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return firstLetter(a.getPinyin()).compareTo(firstLetter(b.getPinyin()));
            }
        });
        return result;
    }

    private static String firstLetter(String pinyin) {
        return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
    }
}
