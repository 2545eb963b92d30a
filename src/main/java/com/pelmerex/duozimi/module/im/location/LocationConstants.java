/*
 * Shared keys and defaults for the location picker: Intent extra names, the fallback zoom level,
 * and the two halves of a static map image URL that LocationAmapActivity joins around a "lat,lng"
 * pair.
 */
package com.pelmerex.duozimi.module.im.location;

public interface LocationConstants {

    public static final int DEFAULT_ZOOM = 15;

    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_ZOOM_LEVEL = "zoom_level";

    public static final String KEY_IMG_URL = "img_url";

    static final String STATIC_MAP_URL_PREFIX = "http://maps.google.cn/maps/api/staticmap?size=200x100"
            + "&zoom=13&markers=color:red|label:YourPosition|";

    static final String STATIC_MAP_URL_SUFFIX = "&maptype=roadmap&sensor=false&format=jpg";

}
