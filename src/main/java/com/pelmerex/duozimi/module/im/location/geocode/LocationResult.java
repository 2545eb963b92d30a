package com.pelmerex.duozimi.module.im.location.geocode;

import android.text.TextUtils;

/**
 * A point, and the address found for it if any. Providers without a fix report 0,0, which counts
 * as no location.
 */
public class LocationResult {

    private final double latitude;
    private final double longitude;
    /**
     * The street-level part, e.g. "人民大道200号".
     */
    private String address;
    /**
     * The whole address, from province down to street.
     */
    private String fullAddress;

    public LocationResult(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String address, String fullAddress) {
        this.address = address;
        this.fullAddress = fullAddress;
    }

    public boolean hasLocation() {
        return latitude != 0 || longitude != 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(fullAddress);
    }

    public String getFullAddress() {
        return fullAddress;
    }
}
