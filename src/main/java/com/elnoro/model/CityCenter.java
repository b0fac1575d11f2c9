/*
 * Feeds a city picker from JSON strings, reading area_name, pinyin and city_code from each one.
 * setAllCities only stores the strings. getAllCities parses them into a fresh sorted list and
 * keeps it for searchCity, so a search made before the first getAllCities call finds nothing. Hot
 * cities are kept in a static list shared by every instance.
 */
package com.elnoro.model;

import com.alibaba.fastjson.JSONObject;
import com.xuexiang.citypicker.data.ICityCenter;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityCenter implements ICityCenter {
    List<String> obtain_citys = new ArrayList<>();
    List<City> all_cities = new ArrayList<>();
    static List<HotCity> hot_cities = new ArrayList<>();

    public void setAllCities(List<String> cities) {
        obtain_citys = cities;
    }

    @Override
    public List<City> getAllCities() {
        all_cities = new ArrayList<>();

        for (int i = 0; i < obtain_citys.size(); i ++ ) {
            JSONObject cityJson = JSONObject.parseObject(obtain_citys.get(i));
            City city = new City(cityJson.getString("area_name"), "", cityJson.getString("pinyin"), cityJson.getString("city_code"));
            all_cities.add(city);
        }
        Comparator<City> comparator = new CityComparator();
        // Collections.sort is stable and the comparator looks only at the first pinyin letter.
        // Cities that share a letter, such as pinyin beijing and baoding, therefore keep their
        // input order.
        Collections.sort(all_cities, comparator);

        return all_cities;
    }

    /**
     * Appends to the shared list without clearing it, so each call adds its entries after those
     * from earlier calls.
     */
    public static void setHotCities(List<String> cities) {
        for (int i = 0; i < cities.size(); i ++ ) {
            JSONObject cityJson = JSONObject.parseObject(cities.get(i));
            HotCity city = new HotCity(cityJson.getString("area_name"), "", cityJson.getString("city_code"));
            hot_cities.add(city);
        }
    }

    public static List<HotCity> getHotCities() {
        return hot_cities;
    }

    @Override
    public List<City> searchCity(String keyword) {
        List<City> result = new ArrayList<>();
        for (int i = 0; i < all_cities.size(); i ++ ) {
            // A plain substring test on the name, so an empty keyword matches every city.
            if (all_cities.get(i).getName().contains(keyword)) {
                City city = new City(all_cities.get(i).getName(), "", all_cities.get(i).getPinyin(), all_cities.get(i).getCode());
                result.add(city);
            }
        }
        Comparator<City> comparator = new CityComparator();
        Collections.sort(result, comparator);
        return result;
    }

    // Orders cities by the first letter of their pinyin
    private class CityComparator implements Comparator<City> {

        @Override
        public int compare(City c1, City c2) {
            return c1.getPinyin().substring(0, 1).compareTo(c2.getPinyin().substring(0, 1));
        }
    }
}
