// Stand-in for CityPicker 1.x (not served here): only the members this app calls.
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
}
