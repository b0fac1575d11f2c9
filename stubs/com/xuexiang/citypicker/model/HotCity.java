// Stand-in for CityPicker's HotCity (not served): a city shown first, in the picker's hot section.
package com.xuexiang.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
