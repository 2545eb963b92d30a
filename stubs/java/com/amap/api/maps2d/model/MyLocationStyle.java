// Stand-in for the AMap 2D map SDK (not served here): only the members this app calls.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
}
