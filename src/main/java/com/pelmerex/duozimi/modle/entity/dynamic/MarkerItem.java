package com.pelmerex.duozimi.modle.entity.dynamic;

/**
 * EventBus event of the dynamic screens, told apart by its code: TYPE_TEXT carries a picked
 * address (label, latitude, longitude), TYPE_IMAGE says a post was published, TYPE_VOICE and
 * TYPE_VIDEO say a report succeeded or failed.
 */
public class MarkerItem {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_VIDEO = 4;

    private int code;
    private String label;
    private double latitude;
    private double longitude;

    public MarkerItem(int code) {
        this.code = code;
    }

    public MarkerItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public MarkerItem(int code, String label, double latitude, double longitude) {
        this.code = code;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
