/*
 * Root of the province, city, district tree; holds a province name and its CityModel list, and
 * each city holds its DistrictModel entries.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import java.util.List;

/**
 * 省JavaBean对象
 */
public class ProvinceModel {

    //省份名称
    private String name;
    //城市地区集合
    private List<CityModel> cityList;

    public ProvinceModel() {

    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        // Prints the whole nested tree, since each CityModel prints its districts in turn.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }

}
