// Stand-in for CityPicker 1.x (not served here): only the members this app calls.
package com.zaaach.citypicker.model;

public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
