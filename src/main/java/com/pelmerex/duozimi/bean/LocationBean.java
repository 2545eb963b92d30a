/*
 * Names a place and, optionally, its coordinates.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 地点
 */
public class LocationBean {

    public String name;

    /**
     * Latitude and longitude stay 0.0 until their setters are called, since the constructor sets
     * only the name.
     */
    public double latitude;

    public double longitude;

    public LocationBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
