// Stand-in for the AMap search SDK (not served here): only the members this app calls.
package com.amap.api.services.core;

/**
 * Direction, business area and parking type have no setter here, so their getters always return an
 * empty string.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private String cityName = "";
    private String provinceName = "";
    private String adName = "";
    private String direction = "";
    private String businessArea = "";
    private String parkingType = "";
    private String cityCode = "";
    private String adCode = "";

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getAdName() {
        return adName;
    }

    public String getDirection() {
        return direction;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getParkingType() {
        return parkingType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
