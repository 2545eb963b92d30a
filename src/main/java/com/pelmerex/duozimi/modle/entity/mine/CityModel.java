/*
 * One city in a province, city, district tree: a name plus its district list, reached from
 * ProvinceModel.getCityList.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import java.util.List;

public class CityModel {
    //城市名称
    private String name;
    //地区区划集合
    private List<DistrictModel> districtList;

    public CityModel() {
    }

    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        // Appends the list through its own toString, so each DistrictModel prints in turn; a null
        // list prints as "null".
        return "CityModel [name=" + name + ", districtList=" + districtList
                + "]";
    }

}
