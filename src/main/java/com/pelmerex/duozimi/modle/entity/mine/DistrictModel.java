/*
 * Leaf of the province, city, district tree: only a name, held in a CityModel's district list.
 */
package com.pelmerex.duozimi.modle.entity.mine;

public class DistrictModel {

    //地区名称
    private String name;

    public DistrictModel() {
    }

    public DistrictModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Quotes the name so an empty name shows up as ''.
        return "DistrictModel{" +
                "name='" + name + '\'' +
                '}';
    }
}
