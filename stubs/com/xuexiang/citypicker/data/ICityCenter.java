// Stand-in for CityPicker's ICityCenter (not served): the source of the cities the picker lists and searches.
package com.xuexiang.citypicker.data;

import com.xuexiang.citypicker.model.City;

import java.util.List;

public interface ICityCenter {
    List<City> getAllCities();

    List<City> searchCity(String keyword);
}
